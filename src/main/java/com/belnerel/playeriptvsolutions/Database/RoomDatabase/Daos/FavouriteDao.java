/*
 * Room data-access interface for the favourites table. It inserts a Favourite, watches all rows
 * for one domain_name as LiveData, looks up or deletes rows by stream_id, and clears the whole
 * table.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;

import java.util.List;

@Dao
public interface FavouriteDao {
    @Insert
    void insert(Favourite favourite);

    @Query("SELECT * FROM favourites WHERE domain_name = :domainName")
    LiveData<List<Favourite>> getFavouritesByDomain(String domainName);

    @Query("SELECT * FROM favourites WHERE stream_id = :streamId")
    Favourite getByStreamId(String streamId);

    @Query("DELETE FROM  favourites WHERE stream_id=:streamId")
    void deleteByStreamId(String streamId);

    /**
     * No WHERE clause, so this removes every favourite for all domains.
     */
    @Query("DELETE FROM  favourites")
    void delete();
}
