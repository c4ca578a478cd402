/*
 * Carries one live channel, movie or series as a single flat type whose fields cover all three
 * kinds. It is built by copying another instance, from a Parcel, or from any of the six Room row
 * types through setLive, setMovie or setSeries. Each of those setters fills only its own kind's
 * fields and leaves the rest null or 0. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and isSelected travels in the parcel together with the data.
 */
package com.belnerel.playeriptvsolutions.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;

/**
 * One live channel, movie or series as the server's stream lists give it (field names are the
 * JSON names). Activities pass it to each other as the "content" extra.
 */
public class Content implements Parcelable {

    /**
     * For a kind that lacks a field, the int fields read 0 and the String fields read null; for
     * example, series_id is 0 on a live channel built through setLive.
     */
    private int num;
    private String name;
    private String stream_type;
    private int stream_id;
    private String stream_icon;
    private String epg_channel_id;
    private String is_adult;
    private String category_id;
    private String custom_sid;
    private int tv_archive;
    private String direct_source;
    private String rating;
    private String rating_5based;
    private String container_extension;
    private int series_id;
    private String cover;
    private String plot;
    private String cast;
    private String director;
    private String genre;
    private String releaseDate;
    private String last_modified;
    private String youtube_trailer;
    private String episode_run_time;
    /**
     * List-selection flag. The Room-row constructors leave it false, while the copy and Parcel
     * paths carry it over.
     */
    private boolean isSelected = false;

    // A copy, so sorting a list of copies leaves the source list's order alone.
    public Content(Content other) {
        // Strings are immutable, so sharing the references still gives an independent copy;
        // changing isSelected on the copy leaves the source untouched.
        this.num = other.num;
        this.name = other.name;
        this.stream_type = other.stream_type;
        this.stream_id = other.stream_id;
        this.stream_icon = other.stream_icon;
        this.epg_channel_id = other.epg_channel_id;
        this.is_adult = other.is_adult;
        this.category_id = other.category_id;
        this.custom_sid = other.custom_sid;
        this.tv_archive = other.tv_archive;
        this.direct_source = other.direct_source;
        this.rating = other.rating;
        this.rating_5based = other.rating_5based;
        this.container_extension = other.container_extension;
        this.series_id = other.series_id;
        this.cover = other.cover;
        this.plot = other.plot;
        this.cast = other.cast;
        this.director = other.director;
        this.genre = other.genre;
        this.releaseDate = other.releaseDate;
        this.last_modified = other.last_modified;
        this.youtube_trailer = other.youtube_trailer;
        this.episode_run_time = other.episode_run_time;
        this.isSelected = other.isSelected;
    }

    // Rows of the Room tables, which PlayerActivity lists as favourites and recently viewed.
    public Content(Favourite row) {
        // Live rows supply the channel fields only: rating, rating_5based, container_extension and
        // all series fields stay null, and series_id stays 0.
        setLive(row.getStreamId(), row.getNum(), row.getName(), row.getStreamType(), row.getStreamIcon(), row.getEpgChannelId(),
                row.getIsAdult(), row.getCategoryId(), row.getCustomSid(), row.getTvArchive(), row.getDirectSource());
    }

    /**
     * Same mapping as for a Favourite row, since Recent exposes the same camel-case getters.
     */
    public Content(Recent row) {
        setLive(row.getStreamId(), row.getNum(), row.getName(), row.getStreamType(), row.getStreamIcon(), row.getEpgChannelId(),
                row.getIsAdult(), row.getCategoryId(), row.getCustomSid(), row.getTvArchive(), row.getDirectSource());
    }

    public Content(MovieFavourite row) {
        // Movie rows use underscore getter names. setMovie leaves epg_channel_id null, tv_archive
        // 0 and the series fields unset.
        setMovie(row.getStream_id(), row.getNum(), row.getName(), row.getStream_type(), row.getStream_icon(), row.getRating(),
                row.getRating_5based(), row.getIs_adult(), row.getCategory_id(), row.getContainer_extension(), row.getCustom_sid(), row.getDirect_source());
    }

    /**
     * Same mapping as for a MovieFavourite row.
     */
    public Content(MovieRecent row) {
        setMovie(row.getStream_id(), row.getNum(), row.getName(), row.getStream_type(), row.getStream_icon(), row.getRating(),
                row.getRating_5based(), row.getIs_adult(), row.getCategory_id(), row.getContainer_extension(), row.getCustom_sid(), row.getDirect_source());
    }

    public Content(SeriesFavourite row) {
        // Series rows carry no stream id, type or icon, so stream_id stays 0 and stream_type null;
        // the row's key comes through series_id instead.
        setSeries(row.getSeries_id(), row.getNum(), row.getName(), row.getCover(), row.getPlot(), row.getCast(), row.getDirector(), row.getGenre(),
                row.getReleaseDate(), row.getLast_modified(), row.getRating(), row.getRating_5based(), row.getYoutube_trailer(), row.getEpisode_run_time(), row.getCategory_id());
    }

    public Content(SeriesRecent row) {
        setSeries(row.getSeries_id(), row.getNum(), row.getName(), row.getCover(), row.getPlot(), row.getCast(), row.getDirector(), row.getGenre(),
                row.getReleaseDate(), row.getLast_modified(), row.getRating(), row.getRating_5based(), row.getYoutube_trailer(), row.getEpisode_run_time(), row.getCategory_id());
    }

    /**
     * Arguments are positional and most of them are Strings, so swapping two of them still
     * compiles but stores each value under the wrong field.
     */
    private void setLive(int stream_id, int num, String name, String stream_type, String stream_icon, String epg_channel_id,
                         String is_adult, String category_id, String custom_sid, int tv_archive, String direct_source) {
        this.stream_id = stream_id;
        this.num = num;
        this.name = name;
        this.stream_type = stream_type;
        this.stream_icon = stream_icon;
        this.epg_channel_id = epg_channel_id;
        this.is_adult = is_adult;
        this.category_id = category_id;
        this.custom_sid = custom_sid;
        this.tv_archive = tv_archive;
        this.direct_source = direct_source;
    }

    /**
     * Sets the movie subset. It adds rating, rating_5based and container_extension to the channel
     * fields, but leaves out epg_channel_id and tv_archive.
     */
    private void setMovie(int stream_id, int num, String name, String stream_type, String stream_icon, String rating, String rating_5based,
                          String is_adult, String category_id, String container_extension, String custom_sid, String direct_source) {
        this.stream_id = stream_id;
        this.num = num;
        this.name = name;
        this.stream_type = stream_type;
        this.stream_icon = stream_icon;
        this.rating = rating;
        this.rating_5based = rating_5based;
        this.is_adult = is_adult;
        this.category_id = category_id;
        this.container_extension = container_extension;
        this.custom_sid = custom_sid;
        this.direct_source = direct_source;
    }

    /**
     * Sets the series subset, keyed by series_id. Of the three setters, only this one sets cover,
     * plot, cast, director, genre, releaseDate, last_modified, youtube_trailer and
     * episode_run_time.
     */
    private void setSeries(int series_id, int num, String name, String cover, String plot, String cast, String director, String genre,
                           String releaseDate, String last_modified, String rating, String rating_5based, String youtube_trailer,
                           String episode_run_time, String category_id) {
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
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: ints with readInt, Strings
     * with readString (which keeps null), and isSelected from one byte where any nonzero value
     * means true. A field added to one method but not the other shifts every later read.
     */
    protected Content(Parcel in) {
        num = in.readInt();
        name = in.readString();
        stream_type = in.readString();
        stream_id = in.readInt();
        stream_icon = in.readString();
        epg_channel_id = in.readString();
        is_adult = in.readString();
        category_id = in.readString();
        custom_sid = in.readString();
        tv_archive = in.readInt();
        direct_source = in.readString();
        rating = in.readString();
        rating_5based = in.readString();
        container_extension = in.readString();
        series_id = in.readInt();
        cover = in.readString();
        plot = in.readString();
        cast = in.readString();
        director = in.readString();
        genre = in.readString();
        releaseDate = in.readString();
        last_modified = in.readString();
        youtube_trailer = in.readString();
        episode_run_time = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format shared with Content(Parcel). flags has no effect here,
        // since every field is an int, a String or a byte.
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeString(stream_type);
        dest.writeInt(stream_id);
        dest.writeString(stream_icon);
        dest.writeString(epg_channel_id);
        dest.writeString(is_adult);
        dest.writeString(category_id);
        dest.writeString(custom_sid);
        dest.writeInt(tv_archive);
        dest.writeString(direct_source);
        dest.writeString(rating);
        dest.writeString(rating_5based);
        dest.writeString(container_extension);
        dest.writeInt(series_id);
        dest.writeString(cover);
        dest.writeString(plot);
        dest.writeString(cast);
        dest.writeString(director);
        dest.writeString(genre);
        dest.writeString(releaseDate);
        dest.writeString(last_modified);
        dest.writeString(youtube_trailer);
        dest.writeString(episode_run_time);
        // The boolean goes out as one byte, 1 for true and 0 for false, matching the != 0 test on
        // the read side.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content mask is 0.
        return 0;
    }

    /**
     * Android rebuilds Parcelable objects through a public static CREATOR field. createFromParcel
     * delegates to the Parcel constructor, and newArray sizes arrays for typed reads.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_type() {
        return stream_type;
    }

    public int getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public String getIs_adult() {
        return is_adult;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCustom_sid() {
        return custom_sid;
    }

    public int getTv_archive() {
        return tv_archive;
    }

    public String getDirect_source() {
        return direct_source;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_5based() {
        return rating_5based;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public int getSeries_id() {
        return series_id;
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

    /**
     * Named getRelease_date while the field is releaseDate; it returns the field unchanged.
     */
    public String getRelease_date() {
        return releaseDate;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }

    public String getEpisode_run_time() {
        return episode_run_time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * isSelected is the only field with a public setter; every other field is set during
     * construction.
     */
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
