package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;

/**
 * Data access for series favourites. Reads filtered by domain return LiveData, and the other calls
 * block the calling thread.
 */
public interface SeriesFavouriteDao {
    void insert(SeriesFavourite seriesFavourite);

    LiveData getFavouritesByDomain(final String domain_name);

    void delete();

    void removeFromFav(final String series_id);

    SeriesFavourite getBySeriesId(final String series_id);

    /**
     * Takes series_id as an int, whereas the other methods take it as a String.
     */
    void updateByStreamId(long timestamp,int series_id);

}
