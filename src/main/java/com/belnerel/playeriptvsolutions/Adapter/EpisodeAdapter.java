/*
 * Lists a series' episodes one per line: the title, a bullet, then a duration built from the
 * episode's seconds. Taps pass the position and the EpisodeData to an EpisodeClickListener.
 */
package com.belnerel.playeriptvsolutions.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.Listener.EpisodeClickListener;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.EpisodeData;
import com.belnerel.playeriptvsolutions.R;
import com.belnerel.playeriptvsolutions.databinding.ItemRowEpisodeNewBinding;

import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.ViewHolder> {
    private final ArrayList<EpisodeData> episodeList;
    private final Context context;
    private final EpisodeClickListener episodeClickListener;

    public EpisodeAdapter(ArrayList<EpisodeData> episodeList, Context context, EpisodeClickListener episodeClickListener) {
        this.episodeList = episodeList;
        this.context = context;
        this.episodeClickListener = episodeClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_episode_new, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        final int position = pos;
        EpisodeData episodeData = episodeList.get(position);
        // getInfo() must be non-null; when the duration is zero the duration part is empty, so the
        // line ends with the bullet and a space.
        holder.binding.tvName.setText(episodeData.title + " " + "\u2022" + " " + getEpisodeDurationFromSeconds(episodeData.getInfo().getDuration_secs()));

        holder.binding.rlMain.setOnClickListener(view -> {
            // Uses the position captured at bind.
            handleEpisodeClick(position, episodeData, view);
        });
    }

    public void handleEpisodeClick(int position, EpisodeData episodeData, View view) {
        episodeClickListener.onEpisodeItemClick(position, episodeData);

    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRowEpisodeNewBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemRowEpisodeNewBinding.bind(itemView);
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds and keeps only the parts that are
     * nonzero: 3725 gives "1h 2m 5s", 3600 gives "1h", 125 gives " 2m 5s" with a leading space
     * because no hour part comes first, and 0 gives an empty string.
     */
    private String getEpisodeDurationFromSeconds(int seconds) {
        // Calculate hours, minutes, and remaining seconds
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        // seconds % 60 equals the seconds left after whole minutes, because 3600 is a multiple of
        // 60.
        int remainingSeconds = seconds % 60;

        // Create formatted string
        String finalValue = "";

        if (hours > 0) {
            finalValue = hours + "h";
        }

        if (minutes > 0) {
            finalValue = finalValue + " " + minutes + "m";
        }

        if (remainingSeconds > 0) {
            finalValue = finalValue + " " + remainingSeconds + "s";
        }
        return finalValue;
    }
}
