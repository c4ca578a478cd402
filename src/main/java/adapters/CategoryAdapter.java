/*
 * Shows Category models as rows in a RecyclerView, styling each row from the model's selected,
 * rounded-corner and highlighted flags. The constructor casts the Context to
 * CategoryActionListener, and click and long click pass the row's current adapter position to it.
 * Highlight state lives on the Category objects. selectedPosition keeps the index last given to
 * selectCategory so that clearHighlight can undo it. moveCategory reorders the same list the
 * caller passed in and reports the move, and the click handlers look up positions when clicked so
 * moved rows still report correct indices.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.ConstraintItemBinding;
import app.settings.AppConstants;

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.DrawableRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.Category;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so moveCategory reorders the caller's list too.
     */
    private final ArrayList categories;
    private final Context context;
    private final CategoryActionListener listener;
    /**
     * -1 means no selection; selectCategory sets it and clearHighlight resets it.
     */
    private int selectedPosition = -1;

    public interface CategoryActionListener {
        /**
         * precedingPosition is always position minus one, so the first row reports -1.
         */
        void onCategoryClicked(String categoryId, int position, int precedingPosition);

        void onCategoryLongClicked(int position);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ConstraintItemBinding binding;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.binding = ConstraintItemBinding.bind(itemView);
        }
    }

    public CategoryAdapter(Context context, ArrayList categories) {
        this.context = context;
        this.categories = categories;
        // The Context must implement CategoryActionListener, or construction fails with
        // ClassCastException.
        this.listener = (CategoryActionListener) context;
    }

    public Category getCategory(int position) {
        return (Category) this.categories.get(position);
    }

    public int indexOfCategory(Category category) {
        return this.categories.indexOf(category);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Returns early if the row is already highlighted, so no redundant rebind happens; other rows'
     * highlights and selectedPosition are left as they are.
     */
    public void highlightCategory(int position) {
        if (((Category) this.categories.get(position)).isHighlighted()) {
            return;
        }
        ((Category) this.categories.get(position)).setHighlighted(true);
        notifyItemChanged(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.categories.size();
    }

    public void bindCategory(final CategoryViewHolder holder, final int position) {
        // The click handlers read the live position when clicked, so items moved later without a
        // rebind report their new index.
        holder.binding.headerText.setText(((Category) this.categories.get(position)).getCategory_name());
        holder.binding.headerText.setSelected(true);
        if (((Category) this.categories.get(position)).isSelected()) {
            holder.binding.iconImage.setVisibility(View.VISIBLE);
            holder.binding.leftRow.setBackgroundResource(DrawableRes.selectedCategoryBackground);
            holder.binding.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.binding.iconImage.setVisibility(View.INVISIBLE);
            holder.binding.bottomDivider.setVisibility(View.VISIBLE);
            holder.binding.leftRow.setBackgroundResource(DrawableRes.categoryBackground);
        }
        // Only the exact strings "TOP" and "BOTTOM" pick rounded backgrounds, and any other value
        // gives the square one; the value must be non-null because equals is called on it.
        if (((Category) this.categories.get(position)).getRoundedSelected().equals("TOP")) {
            holder.binding.rightRow.setBackgroundResource(DrawableRes.roundedTopBackground);
        } else if (((Category) this.categories.get(position)).getRoundedSelected().equals("BOTTOM")) {
            // This runs after the selection branch, so a BOTTOM row hides its divider even when it
            // is unselected.
            holder.binding.bottomDivider.setVisibility(View.GONE);
            holder.binding.rightRow.setBackgroundResource(DrawableRes.roundedBottomBackground);
        } else {
            holder.binding.rightRow.setBackgroundResource(DrawableRes.squareBackground);
        }
        if (((Category) this.categories.get(position)).isHighlighted()) {
            holder.binding.highlightBorder.setVisibility(View.VISIBLE);
        } else {
            holder.binding.highlightBorder.setVisibility(View.GONE);
        }
        holder.binding.cardPanel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // A focused, unselected row shows the indicator and returns early. Every other
                // case, including focused and selected, hides it.
                if (hasFocus) {
                    holder.binding.headerText.setTextColor(ContextCompat.getColor(CategoryAdapter.this.context, ColorRes.focusedText));
                    // Unlike the click handlers, the focus listener checks the model at the
                    // position captured when the row was bound.
                    if (!((Category) CategoryAdapter.this.categories.get(position)).isSelected()) {
                        holder.binding.focusIndicator.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    holder.binding.headerText.setTextColor(ContextCompat.getColor(CategoryAdapter.this.context, ColorRes.defaultText));
                }
                holder.binding.focusIndicator.setVisibility(View.INVISIBLE);
            }
        });
        // The position text shows the zero-based bind position, not an id.
        holder.binding.positionText.setText("" + position);
        holder.binding.cardPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                // NO_POSITION occurs while the holder's item is removed or pending an update;
                // returning avoids calling get(-1).
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                CategoryAdapter.this.listener.onCategoryClicked(String.valueOf(((Category) CategoryAdapter.this.categories.get(absoluteAdapterPosition)).getCategory_id()), absoluteAdapterPosition, absoluteAdapterPosition - 1);
                // The listener is told first, then the shared AppConstants.selectedCategory is set
                // to the clicked row's name.
                AppConstants.selectedCategory = String.valueOf(((Category) CategoryAdapter.this.categories.get(absoluteAdapterPosition)).getCategory_name());
            }
        });
        holder.binding.cardPanel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    // Returning true consumes the long click even when there is no position, so no
                    // ordinary click follows it.
                    return true;
                }
                CategoryAdapter.this.listener.onCategoryLongClicked(absoluteAdapterPosition);
                return true;
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.categoryItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    /**
     * Moves one item by a chain of adjacent swaps, shifting the items in between by one. For
     * example, moving 1 to 3 in [A,B,C,D] swaps (1,2) to get [A,C,B,D], then (2,3) to get
     * [A,C,D,B]. Equal positions run no swaps.
     */
    public void moveCategory(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            int i = fromPosition;
            while (i < toPosition) {
                int next = i + 1;
                Collections.swap(this.categories, i, next);
                i = next;
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.categories, i, i - 1);
            }
        }
        // One move notification covers the whole shift, so RecyclerView can animate it instead of
        // rebinding every row.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Only the row at position ends up highlighted. An out-of-range position clears every
     * highlight but is still stored. All rows are rebound.
     */
    public void selectCategory(int position) {
        for (int i = 0; i < this.categories.size(); i++) {
            ((Category) this.categories.get(i)).setHighlighted(i == position);
        }
        this.selectedPosition = position;
        notifyItemRangeChanged(0, this.categories.size());
    }

    public void clearHighlight() {
        // The -1 check comes first so get is never called with -1; if the stored row is no longer
        // highlighted, selectedPosition is left unchanged.
        if (this.selectedPosition == -1 || !((Category) this.categories.get(this.selectedPosition)).isHighlighted()) {
            return;
        }
        ((Category) this.categories.get(this.selectedPosition)).setHighlighted(false);
        // Notify before resetting, since the notification needs the stored index.
        notifyItemChanged(this.selectedPosition);
        this.selectedPosition = -1;
    }
}
