package app.favourite;

/**
 * What RoomDb.getSeriesFavouriteDao() returns: the series favourites (table SeriesFavourite).
 */
public interface SeriesFavouriteDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.SeriesFavouriteDao {
}
