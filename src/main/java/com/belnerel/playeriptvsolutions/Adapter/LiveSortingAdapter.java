/*
 * Shows LiveSorting options as a list of labels. Each label's background is pink when its item is
 * selected and dark grey otherwise. Clicks pass the position and the option to the
 * LiveSortingClickListener. The adapter never changes the selected flags itself, so the highlight
 * only moves after the caller updates them and refreshes the list.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Listener.LiveSortingClickListener;
import com.belnerel.playeriptvsolutions.Models.LiveSorting;
import com.belnerel.playeriptvsolutions.R;

import java.util.ArrayList;

public class LiveSortingAdapter extends RecyclerView.Adapter<LiveSortingAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList liveSortingList;
    private final LiveSortingClickListener liveSortingClickListener;

    public LiveSortingAdapter(ArrayList liveSortingList, Context context, LiveSortingClickListener liveSortingClickListener) {
        this.liveSortingList = liveSortingList;
        this.context = context;
        this.liveSortingClickListener = liveSortingClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        final int position = pos;
        final LiveSorting liveSorting = (LiveSorting) liveSortingList.get(position);
        // Both branches set a background because recycled holders keep the colour from whatever
        // row they last showed.
        if (liveSorting.isSelected()) {
            holder.tvName.setBackgroundColor(ContextCompat.getColor(context,R.color.pink));
        }else {
            holder.tvName.setBackgroundColor(ContextCompat.getColor(context,R.color.dark_grey));
        }
        holder.tvName.setText(liveSorting.getName());

        // The position and item are captured when the row is bound. The cast to
        // View.OnClickListener has no effect on behaviour.
        holder.rlMain.setOnClickListener((View.OnClickListener) v -> liveSortingClickListener.onLSItemClick(position, liveSorting));
    }

    @Override
    public int getItemCount() {
        return liveSortingList.size();
    }

    /**
     * Holds the label and the clickable container from item_category_layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RelativeLayout rlMain;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.category_name_tv);
            rlMain=view.findViewById(R.id.rl_main_category);
        }
    }
}
