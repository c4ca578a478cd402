/*
 * Declares operations on SeriesRecent rows: single insert, an observable list per domain_name,
 * deletion of all rows, update of added by series id, and lookup by series id.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;

import java.util.List;

public interface SeriesRecentDao {

    void insert(SeriesRecent item);

    LiveData<List<SeriesRecent>> getAll(final String domain_name);

    void deleteAll();

    /**
     * series_id is an int here but a String in findBySeriesId.
     */
    void updateAdded(long added, int series_id);

    SeriesRecent findBySeriesId(final String series_id);
}
