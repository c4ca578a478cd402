package app.favourite;

/**
 * What RoomDb.getFavoriteDao() returns: the movie recents (table MovieRecent).
 */
public interface MovieRecentDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.MovieRecentDao {
}
