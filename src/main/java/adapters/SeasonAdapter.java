/*
 * Shows Season entries as header rows using a generated view binding, highlighting rows whose
 * isSelected flag is set. Row clicks pass the position and the season to a SeasonClickListener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.binding.HeaderRowBinding;

import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.SeriesDetails.Season;

import java.util.ArrayList;

import com.belnerel.playeriptvsolutions.Listener.SeasonClickListener;

public class SeasonAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final SeasonClickListener listener;
    /**
     * Each element is cast to Season when its row is bound.
     */
    private final ArrayList items;

    public SeasonAdapter(ArrayList items, Context context, SeasonClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;


    }


    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeasonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.seasonItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeason((SeasonViewHolder) holder, position);
    }




    public void bindSeason(SeasonViewHolder holder, final int position) {
        Season season = (Season) items.get(position);



        holder.binding.labelText.setText(season.name);

        // The highlight is read from the model on every bind, so moving it means updating the
        // isSelected flags and having the rows rebound; a click here does not change it.
        holder.binding.rowLayout.setSelected(season.isSelected);

        holder.binding.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeasonClick(position, season, v);
            }
        });

    }

    /**
     * The listener receives the position captured at bind time together with the season.
     */
    public void onSeasonClick(int position, Season season, View view) {
        listener.onSeasonItemClick(position, season);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SeasonViewHolder extends RecyclerView.ViewHolder {

        HeaderRowBinding binding ;
        public SeasonViewHolder(View itemView) {
            super(itemView);
            // HeaderRowBinding supplies the labelText and rowLayout views used in bindSeason.
            binding = HeaderRowBinding.bind(itemView);
        }
    }

}
