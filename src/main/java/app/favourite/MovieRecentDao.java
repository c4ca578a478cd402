package app.favourite;

/**
 * What RoomDb.getMovieRecentDao() returns: the movie recents (table MovieRecent).
 */
public interface MovieRecentDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.MovieRecentDao {
}
