/*
 * Shows StreamFormats entries as radio-style rows whose look comes from each entry's own selected
 * flag. Selected rows get the focus color and the checked drawable, and request focus when bound;
 * other rows get white and the unchecked drawable. A click passes the row index and entry to the
 * StreamFormatClickListener and checks that row's drawable at once; other rows change only when
 * they are rebound from the model. Focus changes recolor the text and button tint but leave the
 * drawable alone.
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

import com.belnerel.playeriptvsolutions.Listener.StreamFormatClickListener;
import com.belnerel.playeriptvsolutions.Models.StreamFormats;
import com.belnerel.playeriptvsolutions.R;

import java.util.ArrayList;

public class StreamFormatAdapter extends RecyclerView.Adapter<StreamFormatAdapter.ViewHolder> {

    private final Context context;
    private final StreamFormatClickListener streamFormatClickListener;
    private final ArrayList<StreamFormats> streamFormatList;

    public StreamFormatAdapter(ArrayList<StreamFormats> streamFormats, Context context
            ,StreamFormatClickListener streamFormatClickListener) {
        // The list is held by reference, so changes the caller makes to it appear once a notify
        // call rebinds the rows.
        this.streamFormatList = streamFormats;
        this.context = context;
        this.streamFormatClickListener  = streamFormatClickListener;
    }

    @NonNull
    @Override
    public StreamFormatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context; the stored Context is used only for colors and
        // drawables.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_category_layout_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StreamFormatAdapter.ViewHolder holder, int position) {
        StreamFormats streamFormats = streamFormatList.get(position);
        if (streamFormats.isSelected()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.focus_item_color));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked));
            // Moves focus to the selected row whenever that row is bound, for example when the
            // list first appears.
            holder.rlMain.requestFocus();
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_unchecked));
        }
        holder.tvName.setText(streamFormats.getName());

        holder.rlMain.setOnClickListener(view -> {

            onStreamFormatClick(position,streamFormats,view);
            // Only this row's drawable is updated here; a previously checked row keeps its checked
            // drawable until its model flag changes and it is rebound.
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked));

        });

        holder.rlMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus overrides the tint set during binding, so a selected row that loses focus
                // turns white while still showing the checked drawable.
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
     * Forwards the bound position and entry to the listener given to the constructor.
     */
    public void onStreamFormatClick(int position, StreamFormats streamFormats, View v){
        streamFormatClickListener.onSFItemClick(position, streamFormats);
    }
    @Override
    public int getItemCount() {
        return streamFormatList.size();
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
}
