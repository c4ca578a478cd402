/*
 * Declares the Recent operations: insert, clear all, look up by stream_id, list per domain_name as
 * LiveData, and update an entry's added timestamp.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;

import java.util.List;

public interface RecentDao {
    void deleteAll();

    Recent getById(String stream_id);

    LiveData<List<Recent>> getAll(String domain_name);

    void insert(Recent recent);

    void updateTimestamp(long added, int stream_id);
}
