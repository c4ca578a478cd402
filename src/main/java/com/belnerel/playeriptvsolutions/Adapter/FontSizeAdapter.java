/*
 * Shows a list of FontSize entries as rows with a name and a radio button, styling the row whose
 * item reports itself selected and giving that row focus. Clicks are passed to the
 * FontItemClickListener with the bound position and the item's type. The adapter never changes
 * which item is selected: the caller has to update the items' selected flags and refresh the
 * adapter. Every element of the raw list must be a FontSize, or binding fails with a
 * ClassCastException.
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

import com.belnerel.playeriptvsolutions.Listener.FontItemClickListener;
import com.belnerel.playeriptvsolutions.Models.FontSize;
import com.belnerel.playeriptvsolutions.R;

import java.util.List;

public class FontSizeAdapter extends RecyclerView.Adapter<FontSizeAdapter.ItemViewHolder>{
    /**
     * Starts at -1 and is only written while binding a selected item, so it holds the position of
     * the last selected row that was bound. It is never reset to -1 here, even when that item
     * stops being selected.
     */
    public int selectedPosition = -1;// Default to no selection
    private final List items;
    private final FontItemClickListener itemClickListener;
    private final Context context;
    public FontSizeAdapter(Context context,List items,FontItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fontsize_item_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontSizeAdapter.ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The list is untyped, so the element is cast here. An element of any other type throws at
        // this point.
        FontSize item=(FontSize) items.get(position);
        holder.nameTextView.setText(item.getName());
        holder.radioButton.setChecked(item.isSelected());
        // A selected row gets the focus colour and the checked drawable, and then requests focus
        // so D-pad navigation starts on it.
        if (item.isSelected()){
            selectedPosition=position;
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.focus_item_color));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_checked));
            holder.rlMain.requestFocus();
        }else {
            // The unselected style is set explicitly because recycled holders may still carry the
            // checked drawable and colours from a selected row.
            holder.nameTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            holder.radioButton.setButtonDrawable(context.getResources().getDrawable(R.drawable.radio_button_unchecked));
        }
        // The lambda captures the position from bind time. If the list is changed without a
        // refresh, the listener receives the old index.
        holder.rlMain.setOnClickListener(v -> {
            itemClickListener.onFontItemClick(position,item.getType());
        });

        holder.rlMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus only swaps the text colour and the tint, never the drawable. When any row
                // loses focus it turns white, including the selected row, which keeps only its
                // checked drawable.
                if (hasFocus) {
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.focus_item_color));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.focus_item_color)));
                }else {
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.radioButton.setButtonTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views once, so binding does not repeat findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameTextView;
        RadioButton radioButton;
        ConstraintLayout rlMain;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.font_name_tv);
            radioButton = itemView.findViewById(R.id.radioButton);
            rlMain =itemView.findViewById(R.id.rl_main);
        }
    }

}
