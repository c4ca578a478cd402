/*
 * Lists Themes as radio rows using the same radioItem layout and colors as LanguageAdapter. Here
 * the current row is found by comparing names with AppConstants.currentTheme, and the name is also
 * the text shown. No selected position is stored. Every click, including one on the current theme,
 * notifies ChangeThemeClickListener and marks the clicked radio as checked, while other rows keep
 * their drawables until they are rebound.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppConstants;

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.Themes;

import java.util.ArrayList;
import java.util.Objects;

import com.belnerel.playeriptvsolutions.Listener.ChangeThemeClickListener;

public class ThemeAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ChangeThemeClickListener listener;
    private final ArrayList themes;

    /**
     * Has no guard against the current theme, so each click notifies the listener again.
     */
    private class ItemClickListener implements View.OnClickListener {
        final ThemeViewHolder holder;
        final int position;
        final Themes theme;

        ItemClickListener(ThemeViewHolder themeViewHolder, int position, Themes theme) {
            this.holder = themeViewHolder;
            this.position = position;
            this.theme = theme;
        }

        @Override
        public void onClick(View view) {
            ThemeAdapter.this.notifyThemeSelected(this.position, this.theme, view);
            // Runs after the listener returns and checks only this row's radio; any other checked
            // row stays checked until it is rebound.
            this.holder.radioButton.setButtonDrawable(ThemeAdapter.this.context.getResources().getDrawable(DrawableRes.radioChecked));
        }
    }

    /**
     * Only the text color and radio tint change with focus; the drawable stays as bound.
     */
    private class ItemFocusListener implements View.OnFocusChangeListener {
        final ThemeViewHolder holder;

        ItemFocusListener(ThemeViewHolder themeViewHolder) {
            this.holder = themeViewHolder;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                this.holder.nameText.setTextColor(ThemeAdapter.this.context.getResources().getColor(ColorRes.focusedText));
                this.holder.radioButton.setButtonTintList(ColorStateList.valueOf(ThemeAdapter.this.context.getResources().getColor(ColorRes.focusedText)));
            } else {
                this.holder.nameText.setTextColor(ThemeAdapter.this.context.getResources().getColor(ColorRes.defaultText));
                this.holder.radioButton.setButtonTintList(ColorStateList.valueOf(ThemeAdapter.this.context.getResources().getColor(ColorRes.defaultText)));
            }
        }
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView nameText;
        public RadioButton radioButton;

        public ThemeViewHolder(View view) {
            super(view);
            // The radioItem layout must contain these ids, or the fields end up null.
            this.radioButton = (RadioButton) view.findViewById(IdRes.radioButton);
            this.nameText = (TextView) view.findViewById(IdRes.itemName);
            this.container = (ConstraintLayout) view.findViewById(IdRes.itemContainer);
        }
    }

    public ThemeAdapter(ArrayList themes, Context context, ChangeThemeClickListener themeClickListener) {
        this.themes = themes;
        this.context = context;
        this.listener = themeClickListener;
    }

    public void notifyThemeSelected(int position, Themes themes, View view) {
        // The View argument is not passed on; only the position and the theme reach the listener.
        this.listener.onCTItemClick(position, themes);
    }

    public void bindTheme(ThemeViewHolder themeViewHolder, int position) {
        Themes themes = (Themes) this.themes.get(position);
        // Objects.equals treats two null names as a match; AppConstants.currentTheme must be
        // non-null.
        if (Objects.equals(AppConstants.currentTheme.getName(), themes.getName())) {
            themeViewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorRes.focusedText));
            themeViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.focusedText)));
            themeViewHolder.radioButton.setButtonDrawable(this.context.getResources().getDrawable(DrawableRes.radioChecked));
            // Focus moves to the current theme's row whenever it is bound.
            themeViewHolder.container.requestFocus();
        } else {
            themeViewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorRes.defaultText));
            themeViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.defaultText)));
            themeViewHolder.radioButton.setButtonDrawable(this.context.getResources().getDrawable(DrawableRes.radioUnchecked));
        }
        themeViewHolder.nameText.setText(themes.getName());
        // Fresh listeners replace the previous bind's ones, so a recycled holder reports its new
        // position and theme.
        themeViewHolder.container.setOnClickListener(new ItemClickListener(themeViewHolder, position, themes));
        themeViewHolder.container.setOnFocusChangeListener(new ItemFocusListener(themeViewHolder));
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row.
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.radioItem, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTheme((ThemeViewHolder) holder, position);
    }
}
