/*
 * Shows Content items as cards with a caption and an image, and reports card clicks to a
 * ContentItemClickListener. bindContent asks the hosting PlayerActivity for the current category
 * name and trims that prefix off each title before showing it. It then picks the cover or the
 * stream icon as the image URL. sortAscending and sortDescending reorder the shared list in place
 * by name and redraw all rows.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.ConstraintCardBinding;

import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Activities.PlayerActivity;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import com.belnerel.playeriptvsolutions.Listener.ContentItemClickListener;

public class ContentAdapter2 extends RecyclerView.Adapter {

    private int selectedIndex = 0;
    private Context context;
    private ArrayList items;
    private ContentItemClickListener listener;

    public ContentAdapter2(Context context, ArrayList items, ContentItemClickListener listener) {

        this.context = context;
        this.items = items;
        this.listener = listener;


    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(context)
                .inflate(LayoutRes.cardItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContent((ContentViewHolder) holder, position);
    }

    public void bindContent(ContentViewHolder holder, final int position) {

        // get the model object
        Content content = (Content) items.get(position);
        // The adapter's context must be a PlayerActivity; any other context throws
        // ClassCastException here on the first bind.
        String categoryName = ((PlayerActivity) context).getCategoryName();

        // strip the category name and a following "-" or ":" from the title
        final String name;
        // Example: with category "News", "News - BBC" becomes "BBC" and "News:Sky" becomes "Sky".
        // Only the prefix is removed.
        if (content.getName().startsWith(categoryName)) {
            String replaceStr = content.getName().substring(categoryName.length());
            replaceStr = replaceStr.trim();
            if (replaceStr.startsWith("-") || replaceStr.startsWith(":")) {
                // With no separator the rest is kept as is: with category "News", "NewsRoom"
                // becomes "Room", and a title equal to the category becomes an empty caption.
                name = replaceStr.substring(1).trim();
            } else {
                name = replaceStr;
            }
        } else {
            name = content.getName();
        }



        holder.binding.captionText.setText(name);
        // The cover wins over the stream icon; a null or empty string counts as missing, so the
        // URL stays empty only when both are missing.
        String imageUrl = "";
        if (content.getCover() != null && !content.getCover().equals("")) {
            imageUrl = content.getCover();
        } else if (content.getStream_icon() != null && !content.getStream_icon().equals("")) {
            imageUrl = content.getStream_icon();
        }


        if (imageUrl == null || imageUrl.isEmpty()) {
            holder.binding.image.setImageResource(DrawableRes.placeholderImage);
        } else {

            // Picasso shows the placeholder while the image loads and replaces it when the
            // download succeeds.
            Picasso.get().load(imageUrl).placeholder(DrawableRes.placeholderImage).into(holder.binding.image);
        }
        holder.binding.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(position, content, v);
            }
        });


        // A TextView only scrolls a marquee while selected, so this lets a long caption scroll if
        // the layout sets marquee ellipsizing.
        holder.binding.captionText.setSelected(true);

    }

    public void onContentClick(int position, Content content, View view) {
        listener.onContentItemClick(position, content);
    }

    /**
     * Sorts the list passed to the constructor in place with String.compareTo, which is
     * case-sensitive: "Zed" sorts before "abc" because uppercase letters come first.
     */
    public void sortAscending() {
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareNames((Content) o1, (Content) o2);
            }

            public int compareNames(Content s1, Content s2) {
                return s1.getName().compareTo(s2.getName());
            }

        });
        notifyDataSetChanged();

    }

    /**
     * Same comparison with the operands swapped, giving the reverse order; a null name in either
     * sort throws NullPointerException.
     */
    public void sortDescending() {
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareNames((Content) o1, (Content) o2);
            }

            public int compareNames(Content s1, Content s2) {
                return s2.getName().compareTo(s1.getName());
            }

        });
        notifyDataSetChanged();


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        ConstraintCardBinding binding;

        public ContentViewHolder(View itemView) {
            super(itemView);
            binding = ConstraintCardBinding.bind(itemView);

        }
    }

}
