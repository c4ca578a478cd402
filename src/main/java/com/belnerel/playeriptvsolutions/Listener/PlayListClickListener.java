package com.belnerel.playeriptvsolutions.Listener;

public interface PlayListClickListener {
    /**
     * The playlist's index arrives with the action code as a String ("p_add", "p_edit", "p_delete").
     */
    void onItemClick(int position, String action);
}
