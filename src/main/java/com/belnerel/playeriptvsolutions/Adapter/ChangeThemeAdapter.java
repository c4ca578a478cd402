/*
 * Lists themes with a radio-style marker, drawing as checked the theme whose name equals the name
 * of Params.selectedThemes, and reports taps to a ChangeThemeClickListener. Focus changes recolour
 * the text and the radio tint. Unlike the language list it keeps no chosen position, so every tap
 * reaches the listener, including a tap on the current theme.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.annotation.SuppressLint;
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

import com.belnerel.playeriptvsolutions.Listener.ChangeThemeClickListener;
import com.belnerel.playeriptvsolutions.Models.Themes;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.Utils.Params;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeThemeAdapter extends RecyclerView.Adapter<ChangeThemeAdapter.ViewHolder> {
    private final ArrayList<Themes> themesList;
    private final Context context;
    private final ChangeThemeClickListener changeThemeClickListener;

    public ChangeThemeAdapter(ArrayList<Themes> themesList, Context context, ChangeThemeClickListener changeThemeClickListener) {
        this.themesList = themesList;
        this.context = context;
        this.changeThemeClickListener = changeThemeClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_category_layout_new, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        final int position = pos;

        // Retrieve the current Themes object from the list
        Themes themes = themesList.get(position);
        // Themes are matched by name, so two themes with the same name would both show as checked;
        // Params.selectedThemes must be non-null.
        if (Objects.equals(Params.selectedThemes.getName(), themes.getName())) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.focus_item_color));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));  // Set radio button tint
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked)); // Set checked state
            // The matching row asks for focus each time it is bound.
            holder.rlMain.requestFocus();
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));  // Set radio button tint
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_unchecked)); // Set unchecked state
        }
        holder.tvName.setText(themes.getName());

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // The callback runs on every tap, before this row's drawable is set to checked;
                // other rows are not unchecked here and change only when they are bound again.
                handleThemeClick(position, themes, view);
                holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked)); // Set checked state
            }
        });

        holder.rlMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the text colour and the tint follow focus; the checked state set during
                // bind or click stays.
                if (hasFocus) {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.focus_item_color));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));  // Set radio button tint
                } else {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));  // Set radio button tint

                }
            }
        });
    }

    public void handleThemeClick(int position, Themes themes, View view) {
        // Receives the position captured at bind, not the holder's current position.
        changeThemeClickListener.onCTItemClick(position, themes);
    }

    @Override
    public int getItemCount() {
        return themesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Static inner class to hold references to views in each item layout
        public RadioButton radioButton;
        public TextView tvName;
        public ConstraintLayout rlMain;

        public ViewHolder(View itemView) {
            super(itemView);

            // Uses the same settings row layout and the same three ids as the language list.
            radioButton = itemView.findViewById(R.id.radioButton);
            tvName = itemView.findViewById(R.id.category_name_tv);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }
}
