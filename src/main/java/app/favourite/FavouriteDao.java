package app.favourite;

import androidx.lifecycle.LiveData;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;

/**
 * Room data access for the Favourite table, keyed by stream_id.
 */
public interface FavouriteDao {
    void deleteAll();

    void deleteById(String str);

    Favourite getById(String str);

    /**
     * Emits the current list and re-emits whenever the Favourite table changes.
     */
    LiveData getAll(String str);

    void insert(Favourite channelEntity);
}
