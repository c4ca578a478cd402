package app.favourite;

import androidx.lifecycle.LiveData;

import x4.FavoriteEntity;

/**
 * Same operations as FavouriteDao for FavoriteEntity rows, plus updateAdded.
 */
public interface FavouriteVodDao {
    void deleteAll();

    void deleteByStreamId(String str);

    FavoriteEntity findByStreamId(String str);

    LiveData findLiveByDomain(String str);

    void insert(FavoriteEntity favoriteEntity);

    /**
     * The long is the new added value and the int the stream id.
     */
    void updateAdded(long j, int i);
}
