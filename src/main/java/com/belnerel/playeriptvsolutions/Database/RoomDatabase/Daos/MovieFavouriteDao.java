/*
 * Declares storage operations for MovieFavourite rows, most of them looked up by a stream id, with
 * per-domain lists returned as LiveData.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;

import java.util.List;

/**
 * Favourite access for movies, implemented by MovieFavouriteDao_Impl.
 */
public interface MovieFavouriteDao {

    void insert(MovieFavourite favourite);

    void delete();

    MovieFavourite getByStreamId(String stream_id);

    LiveData<List<MovieFavourite>> getFavouritesByDomain(String domain_name);

    void removeFromFav(String stream_id);

    /**
     * Takes the new added value first and the stream id, as an int, second.
     */
    void updateByStreamId(long added, int stream_id);

}
