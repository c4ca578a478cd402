/*
 * Feeds a list of Category objects into a RecyclerView using rows inflated from the hide-category
 * layout. The RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder, which
 * hands off to bindCategory. bindCategory fills in the name and check box and attaches the click
 * and focus listeners. Focus changes swap the name color and the check box tint between the
 * focused and unfocused colors, and the first row asks for focus whenever it is bound.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.Category;

import java.util.ArrayList;

import com.belnerel.playeriptvsolutions.Listener.HideCategoryClickListener;

/**
 * Shows one row per Category with a check box that is ticked when the category is not hidden;
 * clicks go to the HideCategoryClickListener.
 */
public class CategoryAdapter2 extends RecyclerView.Adapter {

    private final Context context;
    private final HideCategoryClickListener listener;
    /**
     * Stored as passed; bindCategory casts each element to Category, so any other element type
     * throws ClassCastException when its row is bound.
     */
    private final ArrayList items;

    public CategoryAdapter2(ArrayList items, Context context , HideCategoryClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.hideCategoryItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }


    public void bindCategory(CategoryViewHolder holder, final int position) {
        Category category = (Category) items.get(position);

        TextView nameView = holder.nameView;

        nameView.setText(category.getCategory_name());
        holder.checkBox.setChecked(!category.isHidden());
        // The click listener captures the position from this bind, so if the list changes without
        // the row being rebound, the listener receives the old position.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoryClick(position, category, v);
            }
        });
        // Colors are set only here, not on bind, so a recycled holder keeps the colors from its
        // last focus change until focus moves again.
        holder.rowLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView nameView = holder.nameView;
              if(hasFocus){
                  nameView.setTextColor(context.getResources().getColor(ColorRes.focusedColor));
                  holder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.focusedColor)));

              }else{
                  nameView.setTextColor(context.getResources().getColor(ColorRes.unfocusedColor));
                  holder.checkBox.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.unfocusedColor)));

              }
            }
        });

        // Runs on every bind of position 0, so the first category takes focus when the list first
        // appears and again whenever that row is rebound.
        if (position == 0) {
            holder.rowLayout.requestFocus();
        }

    }

    public void onCategoryClick(int position, Category category, View view) {
        listener.onItemClick(position, category);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CheckBox checkBox;

        public ConstraintLayout rowLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(IdRes.nameText);
            rowLayout = (ConstraintLayout) itemView.findViewById(IdRes.rowLayout);
            checkBox = (CheckBox) itemView.findViewById(IdRes.checkBox);

          }
    }

}
