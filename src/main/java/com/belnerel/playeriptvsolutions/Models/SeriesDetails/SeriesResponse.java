/*
 * Combines an Info, a list of Season and episode lists keyed by String.
 */
package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

import java.util.ArrayList;
import java.util.Map;

public class SeriesResponse {

    public Info info;
    public Map<String, ArrayList<EpisodeData>> episodes;
    public ArrayList<Season> seasons;

}
