package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

import java.util.ArrayList;

/**
 * One entry of get_series_info's seasons[]; episodeList is filled by the screen from episodes.
 */
public class Season {

    public int season_number;
    public String name;
    /**
     * Starts null. Read it only after the screen has filled it from episodes.
     */
    public ArrayList<EpisodeData> episodeList;
    public boolean isSelected = false;
}
