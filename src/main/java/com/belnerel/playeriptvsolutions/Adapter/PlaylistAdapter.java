/*
 * Lists playlists and marks the one whose id equals selectedPlaylist's id. The layout and click
 * targets depend on TvModeChecker. On TV the option menu is hidden, the whole row is clickable,
 * and an indicator image shows selection and focus. On other devices only the name text opens a
 * playlist. Every action goes to one PlayListClickListener as the row position plus an action
 * string: "p_add" for the row or name, "p_edit" and "p_delete" for the edit and delete controls.
 */
package com.belnerel.playeriptvsolutions.Adapter;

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

import com.belnerel.playeriptvsolutions.Listener.PlayListClickListener;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.belnerel.playeriptvsolutions.R;
import app.settings.TvModeChecker;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList playListData;
    private final PlayListClickListener playListClickListener;
    /**
     * Compared by getId() while binding and on focus changes. It and each item's id must be
     * non-null, or those equals calls throw.
     */
    private final PlayListData selectedPlaylist;
    public PlaylistAdapter(Context context,ArrayList playListData, PlayListClickListener playListClickListener, PlayListData selectedPlaylist) {
        this.playListData = playListData;
        this.context = context;
        this.playListClickListener = playListClickListener;
        this.selectedPlaylist=selectedPlaylist;
    }

    @Override
    public PlaylistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_card_new, parent, false);
        return new PlaylistAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlaylistAdapter.ViewHolder holder, int pos) {

        final int position = pos;
        final PlayListData playListData = (PlayListData) this.playListData.get(position);

        holder.tvPlaylistName.setText(playListData.getPlaylistName());
        // The null check allows layouts that lack optionLayout, since findViewById returns null
        // for an id the inflated view does not contain.
        if (holder.optionMenuLayout != null && TvModeChecker.isTelevision(context)){
            holder.optionMenuLayout.setVisibility(View.GONE);
        }
        // Selection is matched by id, not by object identity, so a separately loaded copy of the
        // selected playlist still matches.
        if (playListData.getId().equals(selectedPlaylist.getId())) {
            holder.rlMain.setSelected(true);
            if (TvModeChecker.isTelevision(context)){
                // On non-TV devices a selected row is shown only through rlMain's selected state,
                // and the indicator is left as it is.
                holder.ivSelection.setVisibility(View.VISIBLE);holder.ivSelection.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.playlist_background_selected_border_color)));
            }
        } else {
            // Reset here because recycled holders may still show the selected state and indicator
            // from a selected row.
            holder.rlMain.setSelected(false);
            holder.ivSelection.setVisibility(View.GONE);
        }

        // On TV, gaining focus shows the indicator in the focus colour. Losing focus hides it for
        // unselected rows and restores the selected-border tint for the selected row. On other
        // devices gaining focus changes nothing.
        holder.rlMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (TvModeChecker.isTelevision(context)) {
                        holder.ivSelection.setVisibility(View.VISIBLE);
                        holder.ivSelection.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.playlist_background_focus_color)));
                    }
                }else if (!playListData.getId().equals(selectedPlaylist.getId())) {
                    holder.ivSelection.setVisibility(View.GONE);
                }else {
                    holder.ivSelection.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.playlist_background_selected_border_color)));
                }

            }
        });
        // The click target depends on the device. On TV it is the whole row, which D-pad focus can
        // reach. Elsewhere it is only the name text, leaving room for the edit and delete
        // controls.
        if (TvModeChecker.isTelevision(context)){
            holder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playListClickListener.onItemClick(position, "p_add");
                }
            });
        }else {
            holder.tvPlaylistName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playListClickListener.onItemClick(position, "p_add");
                }
            });
        }


        // The icon options are null-checked because the layout may not contain them. Their actions
        // match rlEdit and rlDelete below.
        if (holder.optionEdit != null) {
            holder.optionEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playListClickListener.onItemClick(position, "p_edit");
                }
            });
        }

        if (holder.optionDelete != null) {
            holder.optionDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playListClickListener.onItemClick(position, "p_delete");
                }
            });
        }
        // rlEdit and rlDelete are not null-checked, so item_playlist_card_new must contain rl_edit
        // and rl_delete, or binding throws a NullPointerException.
        holder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playListClickListener.onItemClick(position,"p_edit");
            }
        });

        // Reports "p_delete" with the bind-time position. Removing the playlist and refreshing the
        // list is left to the listener.
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playListClickListener.onItemClick(position,"p_delete");
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives an empty list instead of a crash.
        if (playListData != null) {
            return playListData.size();
        } else {
            return 0;
        }
    }

    /**
     * Fields for views a layout variant may lack are null after lookup. Binding checks
     * optionMenuLayout, optionEdit and optionDelete before use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPlaylistName;
        public RelativeLayout rlMain;
        public LinearLayout optionMenuLayout;
        public RelativeLayout rlEdit;
        public RelativeLayout rlDelete;
        public ImageView optionEdit;
        public ImageView optionDelete;
        public ImageView ivSelection;
        public ViewHolder(View view) {
            super(view);
            ivSelection = view.findViewById(R.id.iv_selection);
            tvPlaylistName = view.findViewById(R.id.tv_playlist_name);
            rlMain = view.findViewById(R.id.rl_main);
            rlEdit = view.findViewById(R.id.rl_edit);
            rlDelete = view.findViewById(R.id.rl_delete);
            optionMenuLayout=view.findViewById(R.id.optionLayout);
            optionEdit=view.findViewById(R.id.editOption);
            optionDelete=view.findViewById(R.id.deleteOption);
        }
    }
}
