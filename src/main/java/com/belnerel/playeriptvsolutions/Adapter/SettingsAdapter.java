/*
 * Binds a raw list of SettingsItem objects to rows that show each item's title, and keeps one row
 * index as the selected one, starting at the first row. A click marks the row's title selected,
 * forwards the item to the Context, which must implement OnContentClickListener, rebinds the
 * previously selected row and then records the new index. Focus shows an indicator view while a
 * row has focus; when the row loses focus, its title stays selected only if it is the recorded
 * row.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Models.SettingsItem;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.databinding.ItemSettingsLayoutNewBinding;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {


    private final Context context;
    /**
     * Untyped list; each element is cast to SettingsItem when bound or clicked, so an element of
     * any other type fails at that point.
     */
    private final ArrayList contents;
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemSettingsLayoutNewBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            binding = ItemSettingsLayoutNewBinding.bind(itemView);
        }
    }

    /**
     * Index of the selected row; it starts at 0, so the first row shows as selected before any
     * click.
     */
    public int selectedPosition = 0;
    private SettingsAdapter.OnContentClickListener onContentClickListener;

    public SettingsAdapter(Context context, ArrayList list) {

        this.context = context;
        this.contents = list;
        // The cast throws ClassCastException unless the Context passed in implements
        // OnContentClickListener.
        onContentClickListener = (SettingsAdapter.OnContentClickListener) context;
    }


    @NonNull
    @Override
    public SettingsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SettingsAdapter.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_settings_layout_new, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull SettingsAdapter.ViewHolder holder, int i) {

        // Captured at bind time, so the click and focus handlers use the index this row had when
        // it was last bound.
        final int position = i;
        holder.getAbsoluteAdapterPosition();

        holder.binding.tvTitle.setText(((SettingsItem) contents.get(position)).getTitle());
        holder.binding.tvTitle.setSelected(position == selectedPosition);

        holder.binding.rlMain.setOnClickListener(view -> {

            holder.binding.tvTitle.setSelected(true);
            // Example: with row 0 selected, clicking row 2 sends item 2 with positions 2 and 0,
            // then row 0 is rebound and the index becomes 2.
            onItemClick(position, selectedPosition, view);
            // Updated after onItemClick so the listener receives the previously selected position
            // as well as the new one; the earlier row is rebound, which clears its title.
            notifyItemChanged(selectedPosition);
            selectedPosition = position;

        });

        holder.binding.rlMain.setOnFocusChangeListener((view, hasFocus) -> {

            if (hasFocus) {

                holder.binding.viewIndicator.setVisibility(View.VISIBLE);
                holder.binding.tvTitle.setSelected(true);

            } else {
                holder.binding.viewIndicator.setVisibility(View.INVISIBLE);
                if (selectedPosition != position) {
                    holder.binding.tvTitle.setSelected(false);
                }
            }
        });


    }

    /*
     *
     * Forwards a click on a settings item to the listener.
     *
     * Clicks on the already selected item are ignored.
     */
    public void onItemClick(int position, int selectedPosition, View v) {

        // Compares the parameter, not the field, so the check uses whatever previous index the
        // caller passes.
        if (selectedPosition == position) {
            return;
        }

        onContentClickListener.onItemClick((SettingsItem) contents.get(position), position, selectedPosition, v);

    }

    @Override
    public int getItemCount() {

        return contents.size();
    }


    public interface OnContentClickListener {

        void onItemClick(SettingsItem item, int adapterPosition, int selectedPosition, View v);
    }

}
