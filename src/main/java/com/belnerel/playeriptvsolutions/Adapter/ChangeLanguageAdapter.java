/*
 * Lists languages with a radio-style marker, drawing as checked the one whose code equals the code
 * of Params.selectedLanguage, and passes a tap on any other row to a ChangeLanguageClickListener.
 * Focus changes recolour the text and the radio tint. The chosen row is tracked in
 * selectedPosition, so tapping the language that is already chosen does nothing.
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

import com.belnerel.playeriptvsolutions.Listener.ChangeLanguageClickListener;
import com.belnerel.playeriptvsolutions.Models.Language.Language;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.Utils.Params;

import java.util.ArrayList;
import java.util.Objects;

public class ChangeLanguageAdapter extends RecyclerView.Adapter<ChangeLanguageAdapter.ViewHolder> {
    private final ArrayList<Language> languageList;
    private final Context context;
    private final ChangeLanguageClickListener changeLanguageClickListener;
    /**
     * -1 until the row matching the current language is bound; updated during bind to that row, so
     * it follows what is on screen rather than only the clicks.
     */
    private int selectedPosition = -1;

    public ChangeLanguageAdapter(ArrayList<Language> languageList, Context context, ChangeLanguageClickListener changeLanguageClickListener) {
        this.languageList = languageList;
        this.context = context;
        this.changeLanguageClickListener = changeLanguageClickListener;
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

        // Retrieve the current Language object from the list
        Language language = languageList.get(position);
        // Params.selectedLanguage must be non-null; Objects.equals still counts two null codes as
        // a match.
        if (Objects.equals(Params.selectedLanguage.getCode(), language.getCode())) {
            selectedPosition = position;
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
        holder.tvName.setText(language.getName());

        holder.rlMain.setOnClickListener(view -> {
            // A tap on the row already recorded as chosen returns before the listener is called,
            // so choosing the current language again sends no callback.
            if (selectedPosition == position) {
                return;
            }
            handleLanguageClick(position, language, view);
            // Only this row's drawable changes here; the row that was checked before keeps its
            // checked drawable until it is bound again against Params.selectedLanguage.
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked)); // Set checked state
            selectedPosition = position;
        });

        holder.rlMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the text colour and the tint follow focus; the checked or unchecked
                // drawable set during bind or click stays as it is.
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

    public void handleLanguageClick(int position, Language language, View view) {
        // Forwards the position and the language to the listener; the view is not passed on.
        changeLanguageClickListener.onCLItemClick(position, language);

    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // Static inner class to hold references to views in each item layout
        public RadioButton radioButton;
        public TextView tvName;
        public ConstraintLayout rlMain;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so bind does not search the layout each time.
            radioButton = itemView.findViewById(R.id.radioButton);
            tvName = itemView.findViewById(R.id.category_name_tv);
            rlMain = itemView.findViewById(R.id.rl_main);
        }
    }
}
