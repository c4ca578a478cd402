/*
 * Shows SettingsItem titles in rows and tracks one selected row in selectedPosition. A click marks
 * the caption and tells the hosting context, which must implement SettingListener, about the
 * change of selection. It then rebinds the previously selected row and stores the new position.
 * Focus shows a focus indicator and marks the caption, and losing focus clears the caption again
 * unless the row is the selected one.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.FooterBinding;

import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.SettingsItem;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Position of the last clicked item, starting at 0; bound and unfocused rows show their caption
     * selected only if they are at this position.
     */
    public int selectedPosition = 0;
    private final Context context;
    private final ArrayList items;
    private SettingListener listener;

    public SettingsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // The context is cast to SettingListener at construction, so a context that does not
        // implement it throws ClassCastException here.
        listener = (SettingListener) context;


    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingViewHolder(LayoutInflater.from(context)
                .inflate(LayoutRes.settingsItem, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SettingViewHolder) holder, position);
    }


    public void bindItem(final SettingViewHolder holder, final int position) {
        holder.getAbsoluteAdapterPosition();

        SettingsItem item = (SettingsItem) this.items.get(position);

        holder.binding.captionText.setText(item.getTitle());
        // Rebinding resets the caption, so only the row at selectedPosition comes back marked.
        holder.binding.captionText.setSelected(position == selectedPosition);

        holder.binding.cardPanel.setOnClickListener((v) -> {
            onItemClick(holder, position, v);

        });


        holder.binding.cardPanel.setOnFocusChangeListener((v, hasFocus) -> {
            onItemFocus(holder, position, v, hasFocus);

        });

    }

    private void onItemClick(SettingViewHolder holder, int position, View v) {
        holder.binding.captionText.setSelected(true);

        // The listener is called before selectedPosition changes, so it receives the old position:
        // with row 0 selected, clicking row 2 reports (item 2, 2, 0), rebinds row 0 and then sets
        // selectedPosition to 2.
        notifySelection(position, selectedPosition, v);

        // The earlier row is rebound once selectedPosition has moved on, which clears its caption.
        notifyItemChanged(selectedPosition);
        selectedPosition = position;

    }

    private void onItemFocus(SettingViewHolder holder, int position, View v, boolean hasFocus) {
        if (hasFocus) {

            holder.binding.focusIndicator.setVisibility(View.VISIBLE);
            holder.binding.captionText.setSelected(true);



        } else {
            // INVISIBLE keeps the indicator's space in the layout, so the row does not shift when
            // focus moves.
            holder.binding.focusIndicator.setVisibility(View.INVISIBLE);
            if (selectedPosition != position) {
                holder.binding.captionText.setSelected(false);

                
            }
        }

    }

    public void notifySelection(int currentPosition, int previousPosition, View view) {


        // Clicking the already selected row again does not reach the listener.
        if (previousPosition == currentPosition) {
            return;
        }


        // Tell the listener about the new selection
        listener.onSettingSelected((SettingsItem) items.get(currentPosition), currentPosition, previousPosition, view);

    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface SettingListener {

        void onSettingSelected(SettingsItem item, int currentPosition, int previousPosition, View view);
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {

        FooterBinding binding;

        public SettingViewHolder(View itemView) {
            super(itemView);
            binding = FooterBinding.bind(itemView);


        }
    }
}
