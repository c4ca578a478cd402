package app.favourite;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;

/**
 * Same operations as FavouriteDao for MovieFavourite rows, plus updateAdded.
 */
public interface FavouriteVodDao {
    void deleteAll();

    void deleteByStreamId(String str);

    MovieFavourite findByStreamId(String str);

    LiveData getAll(String str);

    void insert(MovieFavourite favoriteEntity);

    /**
     * The long is the new added value and the int the stream id.
     */
    void updateAdded(long j, int i);
}
