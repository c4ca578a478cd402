/*
 * Declares the Room database that stores six entity tables of favourites and recents, at schema
 * version 2. Callers get one shared instance through getInstance and reach the tables only through
 * the abstract DAO getters, which Room implements.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.favourite.FavouriteDao;
import app.favourite.FavouriteVodDao;
import app.favourite.LiveRecentDao;
import app.favourite.MovieRecentDao;
import app.favourite.SeriesFavouriteDao;
import app.favourite.SeriesRecentDao;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesFavourite;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;

/**
 * Each listed entity becomes a table, so adding or changing an entity needs a version bump here.
 */
@Database(
        entities = {
                Favourite.class,
                MovieFavourite.class,
                MovieRecent.class,
                Recent.class,
                SeriesFavourite.class,
                SeriesRecent.class
        },

        version = 2
)
public abstract class RoomDb extends RoomDatabase {

    // Written only inside the synchronized getter; volatile makes the finished instance visible to
    // other threads.
    private static volatile RoomDb instance;

    // Only the first caller's context is used to build the database; later calls ignore their
    // argument.
    public static synchronized RoomDb getInstance(Context context) {
        if (instance == null) {
            // Built once per process under the class lock. fallbackToDestructiveMigration means a
            // version bump without a matching migration drops and recreates every table, losing
            // stored favourites and recents.
            instance = Room.databaseBuilder(
                            context,
                            RoomDb.class,
                            "player_ip_tv.db"
                    )
                    .fallbackToDestructiveMigration()
                    .build();
        }
        // Every call after the first returns this same object.
        return instance;
    }

    // Room supplies each getter, returning a DAO bound to this database.
    public abstract FavouriteDao getChannelDao();

    public abstract FavouriteVodDao getMovieFavouriteDao();

    public abstract SeriesFavouriteDao getSeriesFavouriteDao();

    public abstract SeriesRecentDao getSeriesRecentDao();

    public abstract MovieRecentDao getMovieRecentDao();

    public abstract LiveRecentDao getRecentDao();
}
