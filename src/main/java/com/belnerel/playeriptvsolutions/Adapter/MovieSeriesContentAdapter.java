/*
 * Shows Content items as poster tiles. Each title has the current category name stripped from its
 * front, and the image is loaded from the cover or the stream icon. Clicks go to the
 * ContentItemClickListener. sortAtoZ and sortZtoA reorder the list the caller passed in, in place,
 * and then redraw every tile.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Activities.PlayerActivity;
import com.belnerel.playeriptvsolutions.Listener.ContentItemClickListener;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.databinding.ItemMovieSeriesLayoutNewFinalBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MovieSeriesContentAdapter extends RecyclerView.Adapter<MovieSeriesContentAdapter.ViewHolder> {
    /**
     * This is the caller's list, not a copy: the sort methods below reorder it for everyone who
     * holds it.
     */
    private ArrayList contents;
    private Context context;
    private int selectedPosition = 0;
    private ContentItemClickListener contentItemClickListener;

    public MovieSeriesContentAdapter(Context context,ArrayList contents, ContentItemClickListener contentItemClickListener){
        this.context = context;
        this.contents = contents;
        this.contentItemClickListener = contentItemClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_movie_series_layout_new_final, parent, false);
        return new MovieSeriesContentAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieSeriesContentAdapter.ViewHolder holder, int pos) {
        final int position = pos;
        final Content content = (Content) contents.get(position);
        String name = content.getName();
        // Binding requires the adapter's context to be a PlayerActivity, because the category name
        // is read from it. Any other context throws a ClassCastException.
        PlayerActivity playerActivity = (PlayerActivity) context;
        String categoryName = playerActivity.getCategoryName();
        // Strip the category prefix and a following separator from the title
        if (name.startsWith(categoryName)) {
            // Only the prefix is removed; e.g. category "Kids" and title "Kids - Kids Movie"
            // becomes "Kids Movie".
            name = name.substring(categoryName.length()).trim();
            // After the prefix is trimmed, one leading '-' or ':' is also removed. For example,
            // "Kids: Cartoons" under the category "Kids" becomes "Cartoons".
            if (name.startsWith("-") || name.startsWith(":")) {
                name = name.substring(1).trim();
            }
        }

        holder.binding.contentNameTv.setText(name);
        // ✅ Load image
        String imageUrl = "";
        // The cover is tried first, then the stream icon. A null or empty value counts as missing,
        // so an empty cover falls through to the icon.
        if (content.getCover() != null && !content.getCover().equals("")) {
            imageUrl = content.getCover();
        } else if (content.getStream_icon() != null && !content.getStream_icon().equals("")) {
            imageUrl = content.getStream_icon();
        }
        // When a URL exists, Picasso shows default_bg if loading fails. With no URL the
        // placeholder is set directly, so a recycled tile does not keep the previous poster.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).error(R.drawable.default_bg).into(holder.binding.contentImageIv);
        } else {
            holder.binding.contentImageIv.setImageResource(R.drawable.default_bg);
        }

        // Reports the bind-time position and the unmodified Content, whose name still includes the
        // category prefix.
        holder.binding.rlMainMovieSeries.setOnClickListener(v -> {
            contentItemClickListener.onContentItemClick(position, content);
        });
        // Setting the title selected lets a TextView scroll its text, if the layout uses marquee
        // ellipsizing.
        holder.binding.contentNameTv.setSelected(true);
    }
    /**
     * Sorts on the full name, not the stripped title shown on screen. String.compareTo is
     * case-sensitive, so "Zoo" sorts before "apple". Any item with a null name throws a
     * NullPointerException.
     */
    public void sortAtoZ() {
        Collections.sort(contents, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        // A full refresh is used because every position may have changed.
        notifyDataSetChanged();
    }

    public void sortZtoA() {
        Collections.sort(contents, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                // Swapping the operands reverses the order of sortAtoZ while keeping the same
                // case-sensitive comparison.
                return o2.getName().compareTo(o1.getName());
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
    /**
     * Uses view binding on the inflated item layout to reach the title, the image and the click
     * container.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMovieSeriesLayoutNewFinalBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemMovieSeriesLayoutNewFinalBinding.bind(itemView);
        }
    }

}
