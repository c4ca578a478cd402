/*
 * Callback that receives the clicked position and its EpisodeData item.
 */
package com.belnerel.playeriptvsolutions.Listener;

import com.belnerel.playeriptvsolutions.Models.SeriesDetails.EpisodeData;

public interface EpisodeClickListener {
    void onEpisodeItemClick(int position, EpisodeData item);
}
