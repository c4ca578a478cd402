/*
 * Shows each EpisodeData as one row labelled with its title and a compact duration built by
 * formatDuration. A click passes the bind position and the episode to the EpisodeClickListener
 * given by the caller. The episode list is kept by reference, as given.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.TitleRowBinding;

import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.EpisodeData;

import java.util.ArrayList;

import com.belnerel.playeriptvsolutions.Listener.EpisodeClickListener;

public class EpisodeAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList episodes;
    private final EpisodeClickListener listener;


    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TitleRowBinding binding;

        public EpisodeViewHolder(View view) {
            super(view);
            this.binding = TitleRowBinding.bind(view);
        }
    }

    public EpisodeAdapter(ArrayList episodes, Context context, EpisodeClickListener episodeClickListener) {
        this.episodes = episodes;
        this.context = context;
        this.listener = episodeClickListener;
    }

    /**
     * For example, 3725 gives "1h 2m 5s", 3600 gives "1h", 125 gives "2m 5s", and 0 gives an empty
     * string.
     */
    private String formatDuration(int seconds) {
        // Hours are not capped at a day, so 90000 seconds gives "25h".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;
        String duration = hours > 0 ? hours + "h" : "";
        if (minutes > 0) {
            // The trim removes the leading space when there are no hours, so 125 seconds gives
            // "2m" rather than " 2m".
            duration = (duration + " " + minutes + "m").trim();
        }
        // When there are no leftover seconds, the text so far is returned as it is, which is empty
        // for 0.
        if (remainingSeconds <= 0) {
            return duration;
        }
        return (duration + " " + remainingSeconds + "s").trim();
    }

    public void notifyEpisodeClicked(int position, EpisodeData episodeData, View view) {
        // The View argument is not passed on; only the position and the episode reach the
        // listener.
        this.listener.onEpisodeItemClick(position, episodeData);
    }

    public void bindEpisode(EpisodeViewHolder episodeViewHolder, final int position) {
        final EpisodeData episodeData = (EpisodeData) this.episodes.get(position);
        // getInfo() must return non-null; a zero duration leaves the label ending in " • ".
        episodeViewHolder.binding.labelText.setText(episodeData.title + " • " + formatDuration(episodeData.getInfo().getDuration_secs()));
        episodeViewHolder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position and episode are captured at bind time, so a click reports the
                // values from when this row was last bound.
                EpisodeAdapter.this.notifyEpisodeClicked(position, episodeData, view);
            }
        });
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.episodeItem, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEpisode((EpisodeViewHolder) holder, position);
    }
}
