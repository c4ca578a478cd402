/*
 * Storage contract for MovieFavourite rows; updateAdded takes a long timestamp and an int stream
 * id, while lookups and deletes take the stream id as a String.
 */
package app.favourite;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;

/**
 * Same operations as FavouriteDao for MovieFavourite rows, plus updateAdded.
 */
public interface FavouriteVodDao {
    void deleteAll();

    void deleteByStreamId(String streamId);

    MovieFavourite findByStreamId(String streamId);

    LiveData getAll(String domainName);

    void insert(MovieFavourite favourite);

    void updateAdded(long latestTimeStamp, int streamId);
}
