package app.favourite;

/**
 * What RoomDb.getSeriesRecentDao() returns: the series recents (table SeriesRecent).
 */
public interface SeriesRecentDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.SeriesRecentDao {
}
