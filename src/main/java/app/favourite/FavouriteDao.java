package app.favourite;

import androidx.lifecycle.LiveData;

import x4.ChannelEntity;

/**
 * Room data access for the Favourite table, keyed by stream_id.
 */
public interface FavouriteDao {
    void deleteAll();

    void deleteByStreamId(String str);

    ChannelEntity findByStreamId(String str);

    /**
     * Emits the current list and re-emits whenever the Favourite table changes.
     */
    LiveData findLiveByDomain(String str);

    void insert(ChannelEntity channelEntity);
}
