/*
 * Shows content items as numbered rows with an icon loaded by Picasso and a red background for the
 * selected item, and passes taps to the hosting Context. The number column appears only in
 * VIDEO_DEFAULT_MODE. sortAtoZ and sortZtoA reorder the caller's list in place by name and rebind
 * every row, so the numbers follow the new order.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Models.Content;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.Utils.Params;
import com.belnerel.playeriptvsolutions.databinding.ItemChannelLayoutNewBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Content> contents;
    private String vf_mode;
    private OnContentClickListener onContentClickListener;

    private int selectedPosition = 0;

    public ContentAdapter(Context context, ArrayList<Content> contents, String vf_mode) {
        this.context = context;
        this.contents = contents;
        this.vf_mode = vf_mode;
        // The cast throws ClassCastException at construction if the context does not implement
        // OnContentClickListener.
        onContentClickListener = (OnContentClickListener) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        final int position = pos;
        // Read during bind and captured by the click handler below, so a tap reports the position
        // from the last bind.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

        holder.binding.categoryNameTv.setText(contents.get(position).getName());
        holder.binding.categoryNameTv.setSelected(true);
        if (contents.get(position).isSelected()) {
            holder.binding.llMain.setBackgroundColor(ContextCompat.getColor(context, R.color.red_500));
        } else {
            holder.binding.llMain.setBackgroundColor(ContextCompat.getColor(context, R.color.live_side_list_background_color));
        }
        // A null or empty icon URL falls back to the bundled logo2 drawable.
        if (contents.get(position).getStream_icon() != null && !contents.get(position).getStream_icon().isEmpty()) {
            Picasso.get().load(contents.get(position).getStream_icon()).into(holder.binding.ivIcon);
        } else {
            Picasso.get().load(R.drawable.logo2).into(holder.binding.ivIcon);
        }
        // The visible number is 1-based while positionTv holds the 0-based position: the first row
        // shows "1" and stores "0".
        holder.binding.tvNumber.setText(String.valueOf(position + 1));
        // vf_mode must be non-null, since equals is called on it.
        if (vf_mode.equals(Params.VIDEO_DEFAULT_MODE)) {
            holder.binding.tvNumber.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvNumber.setVisibility(View.GONE);
        }
        holder.binding.positionTv.setText(position + "");
        holder.binding.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up by its bind position, and true is always passed as
                // isRecyclerView.
                onContentClickListener.onItemClick(contents.get(position), true, absoluteAdapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemChannelLayoutNewBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemChannelLayoutNewBinding.bind(itemView);
        }
    }

    public interface OnContentClickListener {
        void onItemClick(Content content, boolean isRecyclerView, int position);
    }

    public void sortAtoZ() {
        Collections.sort(contents, new Comparator<Content>() {
            @Override
            public int compare(Content channel1, Content channel2) {
                // String.compareTo is case-sensitive, so upper-case names sort before lower-case
                // ones, for example "Zoo" before "apple"; a null name throws.
                return channel1.getName().compareTo(channel2.getName());
            }
        });
        notifyDataSetChanged();
    }

    public void sortZtoA() {
        Collections.sort(contents, new Comparator<Content>() {
            @Override
            public int compare(Content channel1, Content channel2) {
                // Swapping the compared names gives descending order.
                return channel2.getName().compareTo(channel1.getName());
            }
        });
        notifyDataSetChanged();
    }


}
