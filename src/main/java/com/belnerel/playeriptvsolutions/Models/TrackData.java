package com.belnerel.playeriptvsolutions.Models;

import a1.w4_2;

public class TrackData {

    public w4_2.a_2 trackGroup;
    public int trackIndex;
    private String trackName;

    public boolean localSelected = false;

    /**
     * Looks up the track group for renderIndex once, when the object is built. trackIndex and
     * trackName are stored as given.
     */
    public TrackData(w4_2 mappedTrackInfo, int renderIndex, int trackIndex, String trackName) {
        this.trackGroup = (w4_2.a_2) mappedTrackInfo.c().get(renderIndex);
        this.trackIndex = trackIndex;
        this.trackName = trackName;
    }

    /**
     * Asks the stored group about trackIndex on every call. This is separate from localSelected,
     * which is never set here.
     */
    public boolean isSelected() {
        return this.trackGroup.i(this.trackIndex);
    }

    public String getName() {
        return this.trackName;
    }

    public void setName(String trckName) {
        this.trackName = trckName;
    }
}
