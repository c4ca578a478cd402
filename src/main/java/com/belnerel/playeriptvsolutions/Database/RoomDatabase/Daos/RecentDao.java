package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;

import java.util.List;

/**
 * Data access for Recent rows, using the same operations as the movie recents DAO.
 */
public interface RecentDao {
    void delete();

    /**
     * Returns null when no row matches.
     */
    Recent getByStreamId(String stream_id);

    LiveData<List<Recent>> getRecentByDomain(String domain_name);

    void insert(Recent recent);

    void updateByStreamId(long added, int stream_id);
}
