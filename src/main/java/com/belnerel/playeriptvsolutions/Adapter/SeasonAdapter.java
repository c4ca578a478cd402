/*
 * Shows a row for each season with its name. The row is marked selected from the season's
 * isSelected flag. A click reports the bind-time position and the Season to the
 * SeasonClickListener. The adapter never changes isSelected itself, so the highlight only moves
 * after the caller updates the flags and refreshes the list.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Listener.SeasonClickListener;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.Season;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.databinding.ItemRowSeasonNewBinding;

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList seasonList;
    private final SeasonClickListener seasonClickListener;

    public SeasonAdapter(ArrayList seasonList, Context context, SeasonClickListener seasonClickListener) {
        this.seasonList = seasonList;
        this.context = context;
        this.seasonClickListener = seasonClickListener;
    }

    @Override
    public SeasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_season_new, parent, false);
        return new SeasonAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SeasonAdapter.ViewHolder holder, int pos) {
        final int position = pos;
        // The raw list is cast to Season here, so every element must be a Season.
        final Season season = (Season) seasonList.get(position);

        holder.binding.tvName.setText(season.name);
        // Setting the selected state on every bind clears the mark left on recycled rows. It
        // drives any state_selected drawables on rlMain.
        holder.binding.rlMain.setSelected(season.isSelected);

        // The cast to View.OnClickListener has no effect. The lambda captures the position and
        // Season from bind time.
        holder.binding.rlMain.setOnClickListener((View.OnClickListener) v -> seasonClickListener.onSeasonItemClick(position, season));

    }

    @Override
    public int getItemCount() {
        return seasonList.size();
    }

    /**
     * Holds the view binding for item_row_season_new, which gives binding the name label and the
     * row container.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRowSeasonNewBinding binding;

        public ViewHolder(View view) {
            super(view);
            binding = ItemRowSeasonNewBinding.bind(view);
        }
    }
}
