package com.belnerel.playeriptvsolutions.Listener;

public interface PlayListClickListener {
    /**
     * The playlist arrives as a String, along with its index.
     */
    void onItemClick(int position, String items);
}
