/*
 * Declares the recently-watched movie queries as a Room DAO. A conflicting insert replaces the
 * existing row; the other methods clear the table, set added by stream_id, fetch one row by
 * stream_id, or observe every row for one domain as a LiveData list.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;

import java.util.List;

@Dao
public interface MovieRecentDao {

    @Insert(onConflict = REPLACE)
    public void insert(MovieRecent movieRecent);

    @Query("DELETE FROM MovieRecent")
    public void deleteAll();

    @Query("UPDATE MovieRecent SET added=:added WHERE stream_id=:stream_id")
    public void updateAdded(long added, int stream_id);

    @Query("SELECT * FROM MovieRecent WHERE stream_id=:stream_id")
    public MovieRecent getById(String stream_id);

    @Query("SELECT * FROM MovieRecent WHERE domain_name=:domain_name")
    public LiveData<List<MovieRecent>> getAll(String domain_name);
}
