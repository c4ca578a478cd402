/*
 * Contract for Favourite storage: insert, delete one or all, find by stream id, and observe rows
 * per domain.
 */
package app.favourite;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;

public interface FavouriteDao {
    void deleteAll();

    void deleteById(String streamId);

    Favourite getById(String streamId);

    LiveData getAll(String domainName);

    void insert(Favourite favourite);
}
