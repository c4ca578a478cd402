/*
 * Carries the same seventeen values and constructor order as SeriesFavourite. SeriesRecentDao_Impl
 * builds these through the constructor from cursor values and binds the public fields directly on
 * insert, so renaming a field or reordering the constructor means changing that mapping too.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys;

/**
 * A recently watched series (table SeriesRecent), one row per series_id; added orders the list.
 */
public class SeriesRecent {

    /**
     * updateAdded matches rows on this column, and findBySeriesId compares it against the String
     * it is given.
     */
    public int series_id;
    /**
     * Bound at placeholder 11 on insert and read back with getInt.
     */
    public int num;
    public String name;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    public String last_modified;
    public String rating;
    public String rating_5based;
    public String youtube_trailer;
    public String episode_run_time;
    public String category_id;
    public String domain_name;
    /**
     * getAll sorts on this value in descending order, and updateAdded rewrites it, so a larger
     * value than the rest puts a series at the top.
     */
    public long added;

    /**
     * series_id first and added last; SeriesRecentDao_Impl passes cursor values in this exact
     * order when rebuilding rows.
     */
    public SeriesRecent(int series_id, int num, String name, String cover, String plot, String cast, String director, String genre, String releaseDate, String last_modified, String rating, String rating_5based, String youtube_trailer, String episode_run_time, String category_id, String domain_name, long added) {
        this.series_id = series_id;
        this.num = num;
        this.name = name;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.last_modified = last_modified;
        this.rating = rating;
        this.rating_5based = rating_5based;
        this.youtube_trailer = youtube_trailer;
        this.episode_run_time = episode_run_time;
        this.category_id = category_id;
        this.domain_name = domain_name;
        this.added = added;
    }

    public int getSeries_id() {
        return series_id;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_5based() {
        return rating_5based;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }

    public String getEpisode_run_time() {
        return episode_run_time;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDomain_name() {
        return domain_name;
    }

    public long getAdded() {
        return added;
    }
}
