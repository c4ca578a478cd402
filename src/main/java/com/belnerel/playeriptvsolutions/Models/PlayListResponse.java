/*
 * Wraps a list of PlayListData. The constructor stores the given list reference itself, so later
 * changes to that list show here.
 */
package com.belnerel.playeriptvsolutions.Models;

import java.util.ArrayList;

public class PlayListResponse {


    public ArrayList<PlayListData> playListData;

    public PlayListResponse(ArrayList<PlayListData> playListData) {
        this.playListData = playListData;
    }
}
