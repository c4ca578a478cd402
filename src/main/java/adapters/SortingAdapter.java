/*
 * Shows LiveSorting options as rows whose title background shows whether the option is selected,
 * and reports row clicks to a LiveSortingClickListener. The adapter never changes the selection
 * itself: the background comes from each item's isSelected flag when the row is bound. A new
 * choice therefore appears only after the flags change and the rows are rebound.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.LiveSorting;

import java.util.ArrayList;

import com.belnerel.playeriptvsolutions.Listener.LiveSortingClickListener;

public class SortingAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LiveSortingClickListener listener;
    /**
     * Each element is cast to LiveSorting on bind.
     */
    private final ArrayList items;

    public SortingAdapter(ArrayList items, Context context, LiveSortingClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public SortingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortingViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.sortingItem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSorting((SortingViewHolder) holder, position);
    }


    public void bindSorting(SortingViewHolder holder, final int position) {
        LiveSorting sorting = (LiveSorting) items.get(position);

        RelativeLayout rowLayout = holder.rowLayout;

        // Both branches set the background, so a recycled row never keeps the selected color from
        // its previous item.
        if (sorting.isSelected()) {
            holder.titleView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.selectedBackground));
        } else {
            holder.titleView.setBackgroundColor(ContextCompat.getColor(context, ColorRes.unselectedBackground));

        }

        holder.titleView.setText(sorting.getName());
        // Clicks are taken on the whole row, not just the title, and report the position captured
        // at this bind.
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortingClick(position, sorting, v);
            }
        });

    }

    public void onSortingClick(int position, LiveSorting sorting, View view) {
        listener.onLSItemClick(position, sorting);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SortingViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public RelativeLayout rowLayout;

        public SortingViewHolder(View itemView) {
            super(itemView);
            // The title comes from the nameText id and the clickable row from sortingRow in the
            // sorting item layout.
            titleView = itemView.findViewById(IdRes.nameText);
            rowLayout = itemView.findViewById(IdRes.sortingRow);


        }
    }

}
