package app.favourite;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;

import java.util.List;

/**
 * Data-source view of favourite movies, typed on MovieRecent rather than the DAO's
 * MovieFavourite.
 */
public interface FavouriteVodDataSource {

    void insert(MovieRecent recent);

    void deleteAll();

    /**
     * Sets the added timestamp for rows with the given stream id.
     */
    void updateAdded(long latestTimeStamp, int streamId);

    LiveData<List<MovieRecent>> findLiveByDomain(String domainName);

    MovieRecent findByStreamId(String streamId);
}
