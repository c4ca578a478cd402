/*
 * Holds one episode's id, season number, title, container extension and nested info in public
 * fields; each getter returns its field unchanged.
 */
package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

/**
 * One episode of get_series_info's episodes{"season": [...]}.
 */
public class EpisodeData {

    public String id;
    public int season;
    public String title;
    public String container_extension;
    public EpisodeInfo info;
    public boolean isSelected = false;

    public String getId() {
        return id;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public EpisodeInfo getInfo() {
        return info;
    }

    public static class EpisodeInfo {

        /**
         * An int, so it reads 0 when no duration has been set.
         */
        public int duration_secs;

        public int getDuration_secs() {
            return duration_secs;
        }
    }
}
