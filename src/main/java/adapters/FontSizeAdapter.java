/*
 * Renders FontSize options as radio rows. Each model's selected flag drives the checked state, the
 * colors, the radio drawable and which row requests focus. A click only reports the position and
 * the type to FontItemClickListener and does not change any model itself. For the check mark to
 * move, the caller must update the models and trigger a rebind. Focus changes recolor the text and
 * radio tint without touching the drawable.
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

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.FontSize;

import java.util.List;

import com.belnerel.playeriptvsolutions.Listener.FontItemClickListener;

public class FontSizeAdapter extends RecyclerView.Adapter {
    /**
     * Starts at -1 and is set only while binding a selected row; it is never reset, so it keeps
     * the last selected row that was bound.
     */
    public int selectedPosition = -1;
    private final Context context;
    private final List fontSizes;
    private final FontItemClickListener listener;

    public static class FontSizeViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView nameText;
        RadioButton radioButton;

        public FontSizeViewHolder(View view) {
            super(view);
            // The inflated layout must contain these three ids, or the fields end up null.
            this.nameText = view.findViewById(IdRes.fontSizeName);
            this.radioButton = (RadioButton) view.findViewById(IdRes.radioButton);
            this.container = (ConstraintLayout) view.findViewById(IdRes.itemContainer);
        }
    }

    public FontSizeAdapter(Context context, List fontSizes, FontItemClickListener fontSizeSelectionListener) {
        this.context = context;
        this.fontSizes = fontSizes;
        this.listener = fontSizeSelectionListener;
    }

    public void notifyFontSizeSelected(int position, String type, boolean selected) {
        // The type and selected arguments are given per call; only the position and the type reach
        // the listener.
        this.listener.onFontItemClick(position, type);
    }

    public void bindFontSize(final FontSizeViewHolder fontSizeViewHolder, final int position) {
        final FontSize fontSize = (FontSize) this.fontSizes.get(position);
        fontSizeViewHolder.nameText.setText(fontSize.getName());
        // Both setChecked and the drawable swap below follow the model flag, so the two stay in
        // step on each bind.
        fontSizeViewHolder.radioButton.setChecked(fontSize.isSelected());
        if (fontSize.isSelected()) {
            this.selectedPosition = position;
            fontSizeViewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorRes.focusedText));
            fontSizeViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.focusedText)));
            fontSizeViewHolder.radioButton.setButtonDrawable(this.context.getResources().getDrawable(DrawableRes.radioChecked));
            // Focus moves to the selected row each time it is bound, including when it is rebound
            // after scrolling.
            fontSizeViewHolder.container.requestFocus();
        } else {
            fontSizeViewHolder.nameText.setTextColor(this.context.getResources().getColor(ColorRes.defaultText));
            fontSizeViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.defaultText)));
            fontSizeViewHolder.radioButton.setButtonDrawable(this.context.getResources().getDrawable(DrawableRes.radioUnchecked));
        }
        fontSizeViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The type is read from the model captured at bind time; the false flag is not
                // passed on.
                FontSizeAdapter.this.notifyFontSizeSelected(position, fontSize.getType(), false);
            }
        });
        fontSizeViewHolder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus returns even the selected row to the default colors, but its
                // checked drawable stays.
                if (hasFocus) {
                    fontSizeViewHolder.nameText.setTextColor(FontSizeAdapter.this.context.getResources().getColor(ColorRes.focusedText));
                    fontSizeViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(FontSizeAdapter.this.context.getResources().getColor(ColorRes.focusedText)));
                } else {
                    fontSizeViewHolder.nameText.setTextColor(FontSizeAdapter.this.context.getResources().getColor(ColorRes.defaultText));
                    fontSizeViewHolder.radioButton.setButtonTintList(ColorStateList.valueOf(FontSizeAdapter.this.context.getResources().getColor(ColorRes.defaultText)));
                }
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FontSizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fontSizeItem, parent, false);
        return new FontSizeViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.fontSizes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFontSize((FontSizeViewHolder) holder, position);
    }
}
