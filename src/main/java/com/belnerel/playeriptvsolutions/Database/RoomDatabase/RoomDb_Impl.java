/*
 * Builds the schema for six tables from the single TABLES description, checks an opened database
 * against that same description, and hands out one lazily built DAO per table. createOpenHelper
 * plugs a RoomOpenHelper delegate that creates, drops and validates tables by walking TABLES, so
 * createTableSql and expectedTableInfo must describe identical columns or validation reports a
 * mismatch. The invalidation tracker and clearAllTables also take their table names from TABLES,
 * so a row added there reaches every one of them. The DAOs all share this database object, and
 * each is built at most once under its lock.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.MovieRecentDao_Impl;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.RecentDao_Impl;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.SeriesFavouriteDao_Impl;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos.SeriesRecentDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.favourite.FavouriteDao;
import app.favourite.FavouriteDaoImpl;
import app.favourite.FavouriteVodDao;
import app.favourite.FavouriteVodDao_Impl;
import app.favourite.LiveRecentDao;
import app.favourite.MovieRecentDao;
import app.favourite.SeriesFavouriteDao;
import app.favourite.SeriesRecentDao;

/**
 * What Room's annotation processor would generate for RoomDb (Room.databaseBuilder finds this
 * class by name): the six tables the DAO _Impl SQL uses, keyed by stream_id or series_id (callers
 * look a row up by that id before inserting), and the DAO getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDb_Impl extends RoomDb {
  /** Room compares this with room_master_table at open; change it whenever the tables change. */
  private static final String IDENTITY_HASH = "4d5c3b8e0f6a7b2c9d1e3f5a7b9c0d2e";

  /** Each table's name, then its primary key, then its other columns (named as the DAO SQL does). */
  private static final String[][] TABLES = {
          {"Favourite", "stream_id", "added", "category_id", "custom_sid", "direct_source", "domain_name", "epg_channel_id", "is_adult", "name", "num", "first_name", "stream_type", "tv_archive"},
          {"Recent", "stream_id", "added", "category_id", "custom_sid", "direct_source", "domain_name", "epg_channel_id", "is_adult", "name", "num", "stream_icon", "stream_type", "tv_archive"},
          {"MovieFavourite", "stream_id", "added", "category_id", "container_extension", "custom_sid", "direct_source", "domain_name", "is_adult", "name", "num", "rating", "rating_5based", "stream_icon", "stream_type"},
          {"MovieRecent", "stream_id", "added", "category_id", "container_extension", "custom_sid", "direct_source", "domain_name", "is_adult", "name", "num", "rating", "rating_5based", "stream_icon", "stream_type"},
          {"SeriesFavourite", "series_id", "added", "cast", "category_id", "cover", "director", "domain_name", "episode_run_time", "genre", "last_modified", "name", "num", "plot", "rating", "rating_5based", "releaseDate", "youtube_trailer"},
          {"SeriesRecent", "series_id", "added", "cast", "category_id", "cover", "director", "domain_name", "episode_run_time", "genre", "last_modified", "name", "num", "plot", "rating", "rating_5based", "releaseDate", "youtube_trailer"}};

  /** The long and int fields of the row classes; every other column holds a String. */
  private static final List<String> INTEGER_COLUMNS = Arrays.asList("added", "num", "stream_id", "series_id", "tv_archive");

  // Each DAO is built on first use by its getter; volatile lets the unlocked first check see an
  // instance that another thread finished building under the lock, so no thread is handed a
  // half-built DAO.
  private volatile FavouriteDao _favouriteDao;
  private volatile LiveRecentDao _recentDao;
  private volatile FavouriteVodDao _movieFavouriteDao;
  private volatile MovieRecentDao _movieRecentDao;
  private volatile SeriesFavouriteDao _seriesFavouriteDao;
  private volatile SeriesRecentDao _seriesRecentDao;

  // Turns one TABLES row into DDL. Every column gets a trailing ", " so the closing PRIMARY KEY
  // clause can follow directly. Example: {"MovieRecent", "stream_id", "added", "category_id", ...}
  // gives CREATE TABLE IF NOT EXISTS `MovieRecent` (`stream_id` INTEGER NOT NULL, `added` INTEGER
  // NOT NULL, `category_id` TEXT, ..., PRIMARY KEY(`stream_id`)). IF NOT EXISTS makes a repeated
  // create leave an existing table and its rows alone.
  private static String createTableSql(String[] table) {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table[0] + "` (");
    for (int i = 1; i < table.length; i++) {
      sql.append('`').append(table[i]).append(INTEGER_COLUMNS.contains(table[i]) ? "` INTEGER NOT NULL, " : "` TEXT, ");
    }
    return sql.append("PRIMARY KEY(`").append(table[1]).append("`))").toString();
  }

  // Describes the same table the way TableInfo.read reports it, for onValidateSchema. INTEGER
  // columns are NOT NULL and TEXT columns nullable. The key column (index 1) gets primary-key
  // position 1 and every other column 0, with no default value and no foreign keys or indices. Any
  // change to createTableSql must be mirrored here, because equals compares the two descriptions
  // column by column.
  private static TableInfo expectedTableInfo(String[] table) {
    Map<String, TableInfo.Column> columns = new HashMap<>();
    for (int i = 1; i < table.length; i++) {
      boolean integer = INTEGER_COLUMNS.contains(table[i]);
      columns.put(table[i], new TableInfo.Column(table[i], integer ? "INTEGER" : "TEXT", integer, i == 1 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    return new TableInfo(table[0], columns, new HashSet<>(), new HashSet<>());
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Opens at schema version 2. The same hash is passed as both the identity hash and the legacy
    // hash, so a stored value equal to IDENTITY_HASH is what lets the open pass Room's identity
    // check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          db.execSQL(createTableSql(table));
        }
        // room_master_table holds the hash that Room compares at open. INSERT OR REPLACE on the
        // fixed id keeps a single row there, however often the tables are created.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the six tables, then lets each registered callback react to the destructive
        // migration; mCallbacks may be null, hence the check.
        for (String[] table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised on it and before the
        // callbacks run, so both see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before a migration; every table created
        // here is an ordinary table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Checks the tables in TABLES order and returns at the first mismatch. The failure message
        // holds both the expected and the found description of that table.
        for (String[] table : TABLES) {
          TableInfo expected = expectedTableInfo(table);
          TableInfo existing = TableInfo.read(db, table[0]);
          if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table[0] + "(" + table[0] + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Registers every table name with the tracker, so writes to any of them notify observers. The
    // two empty maps mean there are no shadow tables and no views.
    String[] names = new String[TABLES.length];
    for (int i = 0; i < TABLES.length; i++) {
      names[i] = TABLES[i][0];
    }
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), names);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless Room was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs run in one transaction. A failure partway through ends it without
      // setTransactionSuccessful, so no table is left cleared on its own.
      super.beginTransaction();
      for (String[] table : TABLES) {
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and then VACUUM shrink the database
      // file. VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation reports. Room looks each
    // listed class up among the converters given to the builder.
    _typeConvertersMap.put(FavouriteDao.class, FavouriteDaoImpl.emptyFavourites());
    _typeConvertersMap.put(LiveRecentDao.class, RecentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteVodDao.class, FavouriteVodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovieRecentDao.class, MovieRecentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeriesFavouriteDao.class, SeriesFavouriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeriesRecentDao.class, SeriesRecentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and no auto-migrations, so both this method and the next
    // return new empty collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public FavouriteDao getChannelDao() {
    // Double-checked locking: the unlocked read returns an existing DAO cheaply, and the second
    // check under the lock stops two threads that both saw null from building two instances. Every
    // getter below follows the same steps.
    if (_favouriteDao != null) {
      return _favouriteDao;
    }
    synchronized (this) {
      if (_favouriteDao == null) {
        _favouriteDao = new FavouriteDaoImpl(this);
      }
      return _favouriteDao;
    }
  }

  @Override
  public LiveRecentDao getRecentDao() {
    if (_recentDao != null) {
      return _recentDao;
    }
    synchronized (this) {
      if (_recentDao == null) {
        _recentDao = new RecentDao_Impl(this);
      }
      return _recentDao;
    }
  }

  @Override
  public FavouriteVodDao getMovieFavouriteDao() {
    if (_movieFavouriteDao != null) {
      return _movieFavouriteDao;
    }
    synchronized (this) {
      if (_movieFavouriteDao == null) {
        _movieFavouriteDao = new FavouriteVodDao_Impl(this);
      }
      return _movieFavouriteDao;
    }
  }

  @Override
  public MovieRecentDao getMovieRecentDao() {
    if (_movieRecentDao != null) {
      return _movieRecentDao;
    }
    synchronized (this) {
      if (_movieRecentDao == null) {
        _movieRecentDao = new MovieRecentDao_Impl(this);
      }
      return _movieRecentDao;
    }
  }

  @Override
  public SeriesFavouriteDao getSeriesFavouriteDao() {
    if (_seriesFavouriteDao != null) {
      return _seriesFavouriteDao;
    }
    synchronized (this) {
      if (_seriesFavouriteDao == null) {
        _seriesFavouriteDao = new SeriesFavouriteDao_Impl(this);
      }
      return _seriesFavouriteDao;
    }
  }

  @Override
  public SeriesRecentDao getSeriesRecentDao() {
    if (_seriesRecentDao != null) {
      return _seriesRecentDao;
    }
    synchronized (this) {
      if (_seriesRecentDao == null) {
        _seriesRecentDao = new SeriesRecentDao_Impl(this);
      }
      return _seriesRecentDao;
    }
  }
}
