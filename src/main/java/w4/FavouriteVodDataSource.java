package w4;

import androidx.lifecycle.LiveData;

import x4.MovieRecentEntity;

import java.util.List;

/**
 * Data-source view of favourite movies, typed on MovieRecentEntity rather than the DAO's
 * FavoriteEntity.
 */
public interface FavouriteVodDataSource {

    void insert(MovieRecentEntity iptv);

    void deleteAll();

    /**
     * Sets the added timestamp for rows with the given stream id.
     */
    void updateAdded(long latestTimeStamp, int streamId);

    LiveData<List<MovieRecentEntity>> findLiveByDomain(String domainName);

    MovieRecentEntity findByStreamId(String streamId);
}
