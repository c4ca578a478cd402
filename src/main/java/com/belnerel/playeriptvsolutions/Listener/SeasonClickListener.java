/*
 * Callback that receives the clicked position and its Season item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.SeriesDetails.Season;

public interface SeasonClickListener {
    void onSeasonItemClick(int position, Season item);
}
