package app.favourite;

/**
 * What RoomDb.getPlaylistDao() returns: the series recents (table SeriesRecent).
 */
public interface MovieFavouriteDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.SeriesRecentDao {
}
