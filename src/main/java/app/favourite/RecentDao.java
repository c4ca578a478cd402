package app.favourite;

/**
 * What RoomDb.getMovieRecentDao() returns: the movie recents (table MovieRecent).
 */
public interface RecentDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.MovieRecentDao {
}
