/*
 * Lists Category items with a checkbox that is ticked when the category is visible, meaning not
 * hidden. A click reports the position and the Category to the HideCategoryClickListener. The
 * adapter itself leaves both the hidden flag and the checkbox unchanged, so the new state only
 * appears after the caller updates the data and rebinds. Rows switch between the focus colour and
 * white as they gain or lose focus, and the first row takes focus whenever it is bound.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Listener.HideCategoryClickListener;
import com.belnerel.playeriptvsolutions.Models.Category;
import com.belnerel.playeriptvsolutions.R;

import java.util.ArrayList;

public class HideCategoryAdapter extends RecyclerView.Adapter<HideCategoryAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList categoryList;
    private final HideCategoryClickListener hideCategoryClickListener;

    public HideCategoryAdapter(ArrayList categoryList, Context context, HideCategoryClickListener hideCategoryClickListener) {
        this.categoryList = categoryList;
        this.context = context;
        this.hideCategoryClickListener = hideCategoryClickListener;
    }

    @Override
    public HideCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hide_category_layout_new, parent, false);
        return new HideCategoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HideCategoryAdapter.ViewHolder holder, int pos) {
        final int position = pos;
        final Category category = (Category) categoryList.get(position);
        holder.tvName.setText(category.getCategory_name());
        // The checkbox is the inverse of the flag. For example, isHidden() returning true leaves
        // the box unticked, and false leaves it ticked.
        holder.checkbox.setChecked(!category.isHidden());

        // Only reports the click, with the position and Category captured at bind time. Nothing in
        // this adapter toggles the checkbox.
        holder.rlMain.setOnClickListener(v -> {
            hideCategoryClickListener.onItemClick(position,category);
        });
        holder.rlMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes only recolour the label and the checkbox tint. The checked state
                // is left alone.
                if (hasFocus){
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.focus_item_color));
                    holder.checkbox.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));
                }else {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                    holder.checkbox.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                }
            }
        });
        // Runs every time row 0 is bound, including when it scrolls back into view, so it can take
        // focus away from another row.
        if (position==0){
            holder.rlMain.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public CheckBox checkbox;
        public ConstraintLayout rlMain;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.category_name_tv);
            rlMain=view.findViewById(R.id.rl_main);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }
}
