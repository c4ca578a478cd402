package com.belnerel.playeriptvsolutions.Models;

import com.google.android.exoplayer2.Tracks;

public class TrackData {

    public Tracks.Group trackGroup;
    public int trackIndex;
    private String trackName;

    public boolean localSelected = false;

    /**
     * Looks up the track group for groupIndex once, when the object is built. trackIndex and
     * trackName are stored as given.
     */
    public TrackData(Tracks tracks, int groupIndex, int trackIndex, String trackName) {
        this.trackGroup = tracks.getGroups().get(groupIndex);
        this.trackIndex = trackIndex;
        this.trackName = trackName;
    }

    /**
     * Asks the stored group about trackIndex on every call. This is separate from localSelected,
     * which is never set here.
     */
    public boolean isSelected() {
        return this.trackGroup.isTrackSelected(this.trackIndex);
    }

    public String getName() {
        return this.trackName;
    }

    public void setName(String trackName) {
        this.trackName = trackName;
    }
}
