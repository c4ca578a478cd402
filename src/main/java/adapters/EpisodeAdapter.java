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

/**
 * Each row shows the episode title and its formatted duration. A click reports the bind position.
 */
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

    public EpisodeAdapter(ArrayList arrayList, Context context, EpisodeClickListener episodeClickListener) {
        this.episodes = arrayList;
        this.context = context;
        this.listener = episodeClickListener;
    }

    /**
     * For example, 3725 gives "1h 2m 5s", 3600 gives "1h", 125 gives "2m 5s", and 0 gives an empty
     * string.
     */
    private String formatDuration(int i) {
        int i2 = i / 3600;
        int i3 = (i % 3600) / 60;
        int i4 = i % 60;
        String str = i2 > 0 ? i2 + "h" : "";
        if (i3 > 0) {
            str = (str + " " + i3 + "m").trim();
        }
        if (i4 <= 0) {
            return str;
        }
        return (str + " " + i4 + "s").trim();
    }

    public void notifyEpisodeClicked(int i, EpisodeData episodeData, View view) {
        this.listener.onEpisodeItemClick(i, episodeData);
    }

    public void bindEpisode(EpisodeViewHolder episodeViewHolder, final int i) {
        final EpisodeData episodeData = (EpisodeData) this.episodes.get(i);
        // getInfo must not be null, because the duration is read from it unconditionally.
        episodeViewHolder.binding.labelText.setText(episodeData.title + " • " + formatDuration(episodeData.getInfo().getDuration_secs()));
        episodeViewHolder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EpisodeAdapter.this.notifyEpisodeClicked(i, episodeData, view);
            }
        });
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.episodeItem, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindEpisode((EpisodeViewHolder) holder, i);
    }
}
