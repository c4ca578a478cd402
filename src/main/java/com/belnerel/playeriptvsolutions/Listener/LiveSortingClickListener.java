/*
 * Callback that receives the clicked position and its LiveSorting item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.LiveSorting;

public interface LiveSortingClickListener {
    void onLSItemClick(int position, LiveSorting item);
}
