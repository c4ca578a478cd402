/*
 * Lists TrackData entries as toggleable radio rows and reports each click to an ItemClickListener
 * as a row index plus a selected or unselected flag. During binding, each entry's localSelected
 * flag decides whether its row shows as selected, and binding also records that row in
 * selectedPosition; clicks then toggle against that field. A click changes only the clicked row's
 * drawable, so other rows update when they are rebound. Focus changes recolor the text and radio
 * tint without touching the drawable.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Listener.ItemClickListener;
import com.belnerel.playeriptvsolutions.Models.TrackData;
import com.belnerel.playeriptvsolutions.R;

import java.util.ArrayList;

public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder>{

    private final Context context;
    private final ItemClickListener itemClickListener;
    private final ArrayList<TrackData> trackData;
    /**
     * Index of the selected row, or -1 for none; it is set during binding and on clicks, and
     * binding an unselected row never resets it.
     */
    private int selectedPosition = -1;

    public TrackAdapter(ArrayList<TrackData> trackData, Context context,
                        ItemClickListener itemClickListener) {
        this.trackData = trackData;
        this.context = context;
        this.itemClickListener = itemClickListener;

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public RadioButton radioButton;
        public ConstraintLayout rlMain;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
            tvName = itemView.findViewById(R.id.category_name_tv);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }


    @NonNull
    @Override
    public TrackAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_category_layout_new, parent, false);
        return new TrackAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrackAdapter.ViewHolder holder, int position) {
        final int adapterPosition = position;

        // The position comes from the bind call, so the click handler uses the index this row had
        // when it was last bound.
        TrackData track = trackData.get(position);

        holder.tvName.setText(track.getName());
        if (track.localSelected) {
            // If several entries have localSelected set, the last one bound wins, since each
            // overwrites this field.
            selectedPosition = position;
            holder.tvName.setTextColor(context.getResources().getColor(R.color.focus_item_color));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked));
            // The selected row takes focus each time it is bound.
            holder.rlMain.requestFocus();
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_unchecked));
        }

        holder.rlMain.setOnClickListener(view -> {

            // Clicking the selected row sends selected=false, shows it unchecked and clears
            // selectedPosition, so a second click on it sends true again.
            if (selectedPosition == adapterPosition) {
                onTrackItemClick(adapterPosition, view, false);
                holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_unchecked));
            }else {
                onTrackItemClick(adapterPosition, view, true);
                holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked));
            }
            // Example: with row 1 selected, clicking row 3 sends (3, true) and sets the field to
            // 3; row 1 still shows checked until it is rebound.
            selectedPosition = selectedPosition == adapterPosition ? -1 : adapterPosition;

        });

        holder.rlMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Like the bind step, focus sets only the text color and tint, so a selected row
                // that loses focus turns white but keeps its checked drawable.
                if (hasFocus) {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.focus_item_color));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));
                } else {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                }
            }
        });
    }

    /**
     * The listener receives only the position and the selected flag.
     */
    public void onTrackItemClick(int position, View v,boolean selected) {
        itemClickListener.onItemClick(position, selected);
    }


    @Override
    public int getItemCount() {
        return trackData.size();
    }

}
