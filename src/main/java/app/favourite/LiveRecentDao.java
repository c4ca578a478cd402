package app.favourite;

/**
 * What RoomDb.getRecentDao() returns: the live recents (table Recent).
 */
public interface LiveRecentDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.RecentDao {
}
