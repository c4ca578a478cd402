package app.favourite;

/**
 * What RoomDb.getMovieDao() returns: the series favourites (table SeriesFavourite).
 */
public interface SeriesFavouriteDao extends com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.SeriesFavouriteDao {
}
