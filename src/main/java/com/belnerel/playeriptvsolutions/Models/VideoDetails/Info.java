/*
 * Holds a movie's name, large cover, release date, rating, duration, director, cast, plot and
 * genre, all as public Strings. None of them is parsed, so duration and releasedate stay in
 * whatever text form was stored, and unset fields read null; each getter returns its field
 * unchanged.
 */
package com.belnerel.playeriptvsolutions.Models.VideoDetails;

/**
 * The info block of get_vod_info.
 */
public class Info {

    public String name;
    public String cover_big;
    public String releasedate;
    public String rating;
    public String duration;
    public String director;
    public String cast;
    public String plot;
    public String genre;

    public String getName() {
        return name;
    }

    public String getCover_big() {
        return cover_big;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getRating() {
        return rating;
    }

    public String getDuration() {
        return duration;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public String getPlot() {
        return plot;
    }

    public String getGenre() {
        return genre;
    }
}
