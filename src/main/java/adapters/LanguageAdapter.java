/*
 * Lists Language entries as radio rows. The row whose code matches AppConstants.currentLanguage is
 * styled as checked and given focus. Clicking a different row notifies
 * ChangeLanguageClickListener, sets that row's radio to checked and updates selectedPosition. The
 * row that was checked before keeps its checked drawable until it is rebound. A focus listener on
 * each row recolors the text and the radio tint.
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
import com.belnerel.playeriptvsolutions.Models.Language.Language;

import java.util.ArrayList;
import java.util.Objects;

import com.belnerel.playeriptvsolutions.Listener.ChangeLanguageClickListener;

/**
 * selectedPosition starts at -1 (none) and is set during binding to the row whose code matches the
 * current language.
 */
public class LanguageAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList languages;
    private final ChangeLanguageClickListener listener;
    private int selectedPosition = -1;

    /**
     * Captures the holder, position and language at bind time, and each bind installs a new
     * instance.
     */
    private class ItemClickListener implements View.OnClickListener {
        final LanguageViewHolder holder;
        final int position;
        final Language language;

        ItemClickListener(LanguageViewHolder languageViewHolder, int position, Language language) {
            this.holder = languageViewHolder;
            this.position = position;
            this.language = language;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Clicking the already selected language does nothing.
            if (LanguageAdapter.this.selectedPosition == this.position) {
                return;
            }
            // The listener is notified before the drawable changes and before selectedPosition
            // moves to this row.
            LanguageAdapter.this.notifyLanguageSelected(this.position, this.language, view);
            this.holder.radioButton.setButtonDrawable(LanguageAdapter.this.context.getResources().getDrawable(DrawableRes.radioChecked));
            // After this update, clicking the same row again returns early at the guard above.
            LanguageAdapter.this.selectedPosition = this.position;
        }
    }

    /**
     * Only recolors the text and tint on focus changes; the checked or unchecked drawable is left
     * alone.
     */
    private class ItemFocusListener implements View.OnFocusChangeListener {
        final LanguageViewHolder holder;

        ItemFocusListener(LanguageViewHolder languageViewHolder) {
            this.holder = languageViewHolder;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                this.holder.nameText.setTextColor(LanguageAdapter.this.context.getResources().getColor(ColorRes.focusedText));
                this.holder.radioButton.setButtonTintList(ColorStateList.valueOf(LanguageAdapter.this.context.getResources().getColor(ColorRes.focusedText)));
            } else {
                this.holder.nameText.setTextColor(LanguageAdapter.this.context.getResources().getColor(ColorRes.defaultText));
                this.holder.radioButton.setButtonTintList(ColorStateList.valueOf(LanguageAdapter.this.context.getResources().getColor(ColorRes.defaultText)));
            }
        }
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView nameText;
        public RadioButton radioButton;

        public LanguageViewHolder(View view) {
            super(view);
            // The radioItem layout must contain these ids, or the fields end up null.
            this.radioButton = (RadioButton) view.findViewById(IdRes.radioButton);
            this.nameText = (TextView) view.findViewById(IdRes.itemName);
            this.container = (ConstraintLayout) view.findViewById(IdRes.itemContainer);
        }
    }

    public LanguageAdapter(ArrayList languages, Context context, ChangeLanguageClickListener languageClickListener) {
        this.languages = languages;
        this.context = context;
        this.listener = languageClickListener;
    }

    public void notifyLanguageSelected(int position, Language language, View view) {
        // The View argument is not passed on; the listener receives only the position and the
        // language.
        this.listener.onCLItemClick(position, language);
    }

    public void bindLanguage(LanguageViewHolder languageViewHolder, int position) {
        Language language = (Language) this.languages.get(position);
        // Objects.equals treats two null codes as a match, but AppConstants.currentLanguage itself
        // must be non-null.
        if (Objects.equals(AppConstants.currentLanguage.getCode(), language.getCode())) {
            this.selectedPosition = position;
            languageViewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorRes.focusedText));
            languageViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.focusedText)));
            languageViewHolder.radioButton.setButtonDrawable(this.context.getResources().getDrawable(DrawableRes.radioChecked));
            // Focus moves to the current language's row whenever it is bound.
            languageViewHolder.container.requestFocus();
        } else {
            languageViewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorRes.defaultText));
            languageViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.defaultText)));
            languageViewHolder.radioButton.setButtonDrawable(this.context.getResources().getDrawable(DrawableRes.radioUnchecked));
        }
        languageViewHolder.nameText.setText(language.getName());
        // New listener objects replace the ones from the holder's previous bind, so a recycled row
        // reports its new item.
        languageViewHolder.container.setOnClickListener(new ItemClickListener(languageViewHolder, position, language));
        languageViewHolder.container.setOnFocusChangeListener(new ItemFocusListener(languageViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same radioItem layout as ThemeAdapter.
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.radioItem, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.languages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLanguage((LanguageViewHolder) holder, position);
    }
}
