/*
 * Lists PlayListData entries, marks the one whose id matches the current playlist, and turns row
 * taps into action strings for a PlayListClickListener. Behavior depends on TvModeChecker: on a TV
 * the whole row is clickable, the options area is hidden and a check icon follows focus. Elsewhere
 * only the name is clickable and gaining focus does not show the icon. Selecting a row sends
 * "p_add", and the edit and delete controls send "p_edit" and "p_delete" with the row position.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.playeriptvsolutions.ColorRes;
import com.belnerel.playeriptvsolutions.IdRes;
import com.belnerel.playeriptvsolutions.LayoutRes;
import com.belnerel.playeriptvsolutions.Models.PlayListData;

import java.util.ArrayList;

import com.belnerel.playeriptvsolutions.Listener.PlayListClickListener;
import app.settings.TvModeChecker;

public class PlaylistAdapter extends RecyclerView.Adapter {

    private final ArrayList items;
    private final Context context;
    private final PlayListClickListener listener;
    /**
     * Compared by id against each row on bind and on focus loss, so it must be non-null; it is
     * fixed for the life of the adapter.
     */
    private final PlayListData currentPlaylist;

    public PlaylistAdapter(Context context, ArrayList items, PlayListClickListener listener, PlayListData currentPlaylist) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.currentPlaylist = currentPlaylist;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.playlistItem, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlaylist((PlaylistViewHolder) holder, position);

    }

    public void bindPlaylist(PlaylistViewHolder holder, final int position) {

        // The position indexes items directly and is also what every click reports, so the
        // listener finds the same entry by position only while the list has not changed since this
        // bind.
        PlayListData playlist = (PlayListData) items.get(position);

        holder.nameView.setText(playlist.getPlaylistName());
        // optionsLayout may be absent from the layout, hence the null check; it is hidden only on
        // TV.
        if (holder.optionsLayout != null && TvModeChecker.isTelevision(context)) {
            holder.optionsLayout.setVisibility(View.GONE);

        }
        // The current row is selected; any other row has its selection cleared and the check icon
        // hidden, so a recycled row does not stay marked.
        if (playlist.getId().equals(currentPlaylist.getId())) {
            holder.selectRow.setSelected(true);

            // Outside TV mode the current row is only marked selected, and the check icon's
            // visibility is left unchanged.
            if (TvModeChecker.isTelevision(context)) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.selectedIconTint)));
            }
        } else {
            holder.selectRow.setSelected(false);
            holder.checkIcon.setVisibility(View.GONE);

        }
        holder.selectRow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Gaining focus shows the check icon with the focus tint on TV only; the
                // focus-loss branch runs on every device.
                if (hasFocus) {
                    if (!TvModeChecker.isTelevision(context)) {
                        return;
                    }
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    holder.checkIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.focusedIconTint)));

                } else {
                    // Rows other than the current one lose the icon they showed while focused; the
                    // current row keeps it and returns to the selected tint.
                    if (!playlist.getId().equals(currentPlaylist.getId())) {
                        holder.checkIcon.setVisibility(View.GONE);

                    } else {
                        holder.checkIcon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(ColorRes.selectedIconTint)));
                    }
                }


            }
        });
        // on TV the whole row is clickable, otherwise only the name
        if (TvModeChecker.isTelevision(context)) {
            holder.selectRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick(position, v);


                }
            });
        } else {
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick(position, v);


                }
            });
        }
        // editIcon and deleteIcon may be absent from the layout; when present they send the same
        // codes as editAction and deleteAction, so the listener cannot tell which control was
        // used.
        if (holder.editIcon != null) {
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, "p_edit");


                }
            });
        }
        if (holder.deleteIcon != null) {
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, "p_delete");


                }
            });
        }
        holder.editAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditClick(position, v);


            }
        });
        holder.deleteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(position, v);


            }
        });

    }

    /**
     * Only the position and the "p_add" code reach the listener, which is what a row or name tap
     * sends.
     */
    public void onAddClick(int position, View view) {
        listener.onItemClick(position, "p_add");
    }

    public void onEditClick(int position, View view) {

        listener.onItemClick(position, "p_edit");
    }

    public void onDeleteClick(int position, View view) {
        listener.onItemClick(position, "p_delete");


    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public RelativeLayout selectRow;
        public RelativeLayout editAction;
        public RelativeLayout deleteAction;
        public ImageView editIcon;
        public ImageView deleteIcon;
        public ImageView checkIcon;
        public LinearLayout optionsLayout;


        public PlaylistViewHolder(View itemView) {
            super(itemView);
            // checkIcon, selectRow, editAction and deleteAction are used in bindPlaylist without
            // null checks, so the layout must contain them.
            checkIcon = itemView.findViewById(IdRes.checkIcon);
            nameView = itemView.findViewById(IdRes.playlistName);
            selectRow = itemView.findViewById(IdRes.rowLayout);
            editAction = itemView.findViewById(IdRes.editAction);
            deleteAction = itemView.findViewById(IdRes.deleteAction);
            optionsLayout = itemView.findViewById(IdRes.optionsLayout);
            editIcon = itemView.findViewById(IdRes.editIcon);
            deleteIcon = itemView.findViewById(IdRes.deleteIcon);

        }
    }
}
