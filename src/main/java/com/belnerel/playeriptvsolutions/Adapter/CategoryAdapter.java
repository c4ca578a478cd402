/*
 * Shows a list of categories as rows whose look (selected icon, rounded corners, drag border)
 * comes from flags on each Category, and reports taps and long presses to the hosting Context. A
 * drag reorder is driven from outside: selectItemForDrag marks one row, onItemMove shifts it
 * through the list and keeps selectedPosition on it, and unSelectItemForDrag clears the mark. The
 * adapter works on the caller's list directly, so moves and highlight changes show up in whatever
 * else holds that list. Each tap also stores the tapped category's name in Params.categoryName.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.Utils.Params;
import com.belnerel.playeriptvsolutions.databinding.ItemCategoryLayoutNewBinding;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Held by reference, so the swaps in onItemMove reorder the caller's list.
     */
    private final ArrayList<Category> channelCategories;
    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Position of the row picked for dragging, or NO_POSITION when none is picked; set by
     * selectItemForDrag, moved by onItemMove and reset by unSelectItemForDrag.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;


    public interface OnItemClickListener {
        void onCategoryItemClick(String categoryId, int position, int editedPosition);

        void onCategoryItemLongClick(int editedPosition);
    }

    public CategoryAdapter(Context context, ArrayList<Category> channelCategories) {
        this.context = context;
        this.channelCategories = channelCategories;
        // The cast throws ClassCastException at construction if the context does not implement
        // OnItemClickListener.
        listener = (OnItemClickListener) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_layout_new, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click handlers below read the row's current position when clicked, not the one it
        // had when it was last bound.
        holder.binding.categoryNameTv.setText(channelCategories.get(position).getCategory_name());
        holder.binding.categoryNameTv.setSelected(true);
        if (channelCategories.get(position).isSelected()) {
            holder.binding.selectedIcon.setVisibility(View.VISIBLE);
            holder.binding.contentLayout.setBackgroundResource(R.drawable.curve_layout);
            holder.binding.separator.setVisibility(View.GONE);
        } else {
            holder.binding.selectedIcon.setVisibility(View.INVISIBLE);
            holder.binding.separator.setVisibility(View.VISIBLE);
            holder.binding.contentLayout.setBackgroundResource(R.drawable.transperant_layout);
        }
        // getRoundedSelected must not be null, since equals is called on it; "TOP" and "BOTTOM"
        // pick a corner drawable and any other value gives the plain rectangle.
        if (channelCategories.get(position).getRoundedSelected().equals("TOP")) {
            holder.binding.defaultLayout.setBackgroundResource(R.drawable.bottom_right_corner_layout);
        } else if (channelCategories.get(position).getRoundedSelected().equals("BOTTOM")) {
            // A "BOTTOM" row hides its separator even when it is not selected, overriding the
            // branch above.
            holder.binding.separator.setVisibility(View.GONE);
            holder.binding.defaultLayout.setBackgroundResource(R.drawable.top_right_corner_layout);
        } else {
            holder.binding.defaultLayout.setBackgroundResource(R.drawable.rectangle_layout);
        }
        if (channelCategories.get(position).isHighlighted()) {
            holder.binding.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.borderView.setVisibility(View.GONE);
        }
        // Unlike the click handlers, this listener uses the position captured at bind, so a
        // focused selected row shows no focus icon while a focused unselected row does.
        holder.binding.rlMainCategory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    holder.binding.categoryNameTv.setTextColor(ContextCompat.getColor(context, R.color.focus_item_color));
                    if (channelCategories.get(position).isSelected()) {
                        holder.binding.focusIcon.setVisibility(View.INVISIBLE);
                    } else {
                        holder.binding.focusIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.binding.categoryNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.binding.focusIcon.setVisibility(View.INVISIBLE);
                }
            }
        });

        holder.binding.positionTv.setText(position + "");
        holder.binding.rlMainCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The third argument is one less than the position: a tap on row 3 reports
                // position 3 and editedPosition 2. The name is stored in Params only after the
                // listener returns.
                listener.onCategoryItemClick(String.valueOf(channelCategories.get(absoluteAdapterPosition).getCategory_id()), absoluteAdapterPosition, absoluteAdapterPosition - 1);
                Params.categoryName = String.valueOf(channelCategories.get(absoluteAdapterPosition).getCategory_name());
            }
        });

        holder.binding.rlMainCategory.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    // The long press is still consumed, so no plain click follows it.
                    return true;
                }
                listener.onCategoryItemLongClick(absoluteAdapterPosition);
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return channelCategories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemCategoryLayoutNewBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemCategoryLayoutNewBinding.bind(itemView);
        }
    }

    public Category getItemFromPosition(int position) {
        return channelCategories.get(position);
    }

    public int getPositionFromItem(Category category) {
        // Matches with Category.equals and returns -1 when no equal item is in the list.
        return channelCategories.indexOf(category);
    }

    public void highlightMovedItem(int position) {
        // Rebinds only when the flag actually changes, and leaves selectedPosition as it is.
        if (!channelCategories.get(position).isHighlighted()) {
            channelCategories.get(position).setHighlighted(true);
            notifyItemChanged(position);
        }
    }

    public void selectItemForDrag(int position) {
        // Highlights exactly the given row and clears every other, then rebinds the whole list so
        // any old border disappears; a position outside the list leaves every row unhighlighted.
        for (int i = 0; i < channelCategories.size(); i++) {
            channelCategories.get(i).setHighlighted(i == position);
        }
        selectedPosition = position;
        notifyItemRangeChanged(0, channelCategories.size());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void unSelectItemForDrag() {
        // Does nothing if no row is picked or that row's highlight is already cleared; in the
        // second case selectedPosition stays set.
        if (selectedPosition != RecyclerView.NO_POSITION && channelCategories.get(selectedPosition).isHighlighted()) {
            channelCategories.get(selectedPosition).setHighlighted(false);
            notifyItemChanged(selectedPosition);
            selectedPosition = RecyclerView.NO_POSITION;
        }
    }


    public void onItemMove(int fromPosition, int toPosition) {
        // Moves one item by adjacent swaps, shifting the rows in between by one: moving from 1 to
        // 4 swaps (1,2), (2,3), (3,4), so the item ends at 4 and the items that were at 2..4 end
        // at 1..3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(channelCategories, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(channelCategories, i, i - 1);
            }
        }
        // The row picked for dragging moves with its item.
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;
        }
        // Only the move is announced; the shifted rows are not rebound, so their position text
        // keeps its earlier value until they are.
        notifyItemMoved(fromPosition, toPosition);
    }
}
