/*
 * Declares the operations on favourite series rows: inserting, a LiveData list per domain name,
 * deleting all rows or one series, lookup by series id, and updating added.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;

public interface SeriesFavouriteDao {
    void insert(SeriesFavourite seriesFavourite);

    LiveData getAll(final String domain_name);

    void deleteAll();

    void deleteBySeriesId(final String series_id);

    SeriesFavourite findBySeriesId(final String series_id);

    void updateAdded(long timestamp,int series_id);

}
