/*
 * Holds a series' name, cover, rating, director, cast, plot and genre as plain public Strings.
 * rating is text rather than a number, so any arithmetic on it needs the caller to parse it first;
 * each getter returns its field unchanged.
 */
package com.belnerel.playeriptvsolutions.Models.SeriesDetails;

/**
 * The info block of get_series_info.
 */
public class Info {

    public String name;
    public String cover;
    public String rating;
    public String director;
    public String cast;
    public String plot;
    public String genre;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getRating() {
        return rating;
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
