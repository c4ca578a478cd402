/*
 * Reads and writes recently watched series rows on a Room database. It inserts with an
 * insert-or-abort statement, rewrites the added time for a series id, wipes the table, looks up
 * one row by series id, and observes one domain's rows as a LiveData list with the newest first.
 * The delete and update statements are built once in the constructor and borrowed with
 * acquire/release around each call, while the two queries take a pooled RoomSQLiteQuery per call.
 * Each write, and the synchronous read, first calls assertNotSuspendingTransaction. Each write
 * then runs between beginTransaction and endTransaction, so a throw before
 * setTransactionSuccessful rolls it back.
 */
package com.belnerel.playeriptvsolutions.Database.RoomDatabase.Daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.SeriesRecent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked suppression covers the raw EntityInsertionAdapter field, which insert calls
 * without a type argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesRecentDao_Impl implements app.favourite.SeriesRecentDao {
  // The database every statement and query here runs against; it also supplies the transaction
  // calls and the invalidation tracker behind getAll.
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT statement; a row that breaks a uniqueness constraint on the table
  // makes insert throw rather than replace the stored row.
  private final EntityInsertionAdapter __insertionAdapterOfSeriesRecent;

  // Shared by every deleteAll call; acquire hands out the one compiled statement, or a fresh one
  // while another caller holds it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared the same way by updateAdded; its two parameters are bound fresh on every call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBySeriesId;

  // Only wires the three statements to the database; none of their SQL is compiled until a first
  // acquire or insert needs it.
  public SeriesRecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesRecent = new EntityInsertionAdapter<SeriesRecent>(__db) {
      @Override
      public String createQuery() {
        // These 17 columns fix the placeholder numbers, and bind must fill 1 to 17 in exactly this
        // order, so adding a field means changing the list and bind together.
        return "INSERT OR ABORT INTO `SeriesRecent` (`added`,`cast`,`category_id`,`cover`,`director`,`domain_name`,`episode_run_time`,`genre`,`last_modified`,`name`,`num`,`plot`,`rating`,`rating_5based`,`releaseDate`,`series_id`,`youtube_trailer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeriesRecent value) {
        stmt.bindLong(1, value.added);
        if (value.cast == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cast);
        }
        if (value.category_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.category_id);
        }
        if (value.cover == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cover);
        }
        if (value.director == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.director);
        }
        if (value.domain_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.domain_name);
        }
        if (value.episode_run_time == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.episode_run_time);
        }
        if (value.genre == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.genre);
        }
        if (value.last_modified == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.last_modified);
        }
        if (value.name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.name);
        }
        stmt.bindLong(11, value.num);
        if (value.plot == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.plot);
        }
        if (value.rating == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.rating);
        }
        if (value.rating_5based == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.rating_5based);
        }
        if (value.releaseDate == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.releaseDate);
        }
        // series_id takes placeholder 16, its place in the column list, not its first place in the
        // entity's constructor.
        stmt.bindLong(16, value.series_id);
        if (value.youtube_trailer == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.youtube_trailer);
        }
      }
    };
    // Used by deleteAll; it has no parameters, so nothing is bound before it runs.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SeriesRecent";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBySeriesId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new added value and parameter 2 the series id, the order updateAdded
        // binds them in.
        final String _query = "UPDATE SeriesRecent SET added=? WHERE series_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SeriesRecent seriesRecent) {
    // Fails fast if a suspending transaction is open on this database, since this blocking call
    // must not run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesRecent.insert(seriesRecent);
      // Without this mark, endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the statement with release even when the delete or the transaction
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears every recent series across all domains, not just the current one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateAdded(long added, int series_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBySeriesId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, added);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, series_id);
    try {
      __db.beginTransaction();
      try {
        // The returned row count is dropped, so callers cannot tell whether any row matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBySeriesId.release(_stmt);
    }
  }

  @Override
  public SeriesRecent findBySeriesId(String series_id) {
    final String _sql = "SELECT * FROM SeriesRecent WHERE series_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (series_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, series_id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, so callers must keep it off the main thread unless
    // the database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the mapping below does not depend on the
      // table's column order; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
      final int _cursorIndexOfEpisodeRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_run_time");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
      final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_trailer");
      final SeriesRecent _result;
      // Only the first row is read; any further rows with the same series_id are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpAdded;
        // added, num and series_id are read as primitives with no null check, unlike the String
        // columns, which keep NULL as null.
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpCast;
        if (_cursor.isNull(_cursorIndexOfCast)) {
          _tmpCast = null;
        } else {
          _tmpCast = _cursor.getString(_cursorIndexOfCast);
        }
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpDirector;
        if (_cursor.isNull(_cursorIndexOfDirector)) {
          _tmpDirector = null;
        } else {
          _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
        }
        final String _tmpDomain_name;
        if (_cursor.isNull(_cursorIndexOfDomainName)) {
          _tmpDomain_name = null;
        } else {
          _tmpDomain_name = _cursor.getString(_cursorIndexOfDomainName);
        }
        final String _tmpEpisode_run_time;
        if (_cursor.isNull(_cursorIndexOfEpisodeRunTime)) {
          _tmpEpisode_run_time = null;
        } else {
          _tmpEpisode_run_time = _cursor.getString(_cursorIndexOfEpisodeRunTime);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenre)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        }
        final String _tmpLast_modified;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLast_modified = null;
        } else {
          _tmpLast_modified = _cursor.getString(_cursorIndexOfLastModified);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        final String _tmpPlot;
        if (_cursor.isNull(_cursorIndexOfPlot)) {
          _tmpPlot = null;
        } else {
          _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
        }
        final String _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
        }
        final String _tmpRating_5based;
        if (_cursor.isNull(_cursorIndexOfRating5based)) {
          _tmpRating_5based = null;
        } else {
          _tmpRating_5based = _cursor.getString(_cursorIndexOfRating5based);
        }
        final String _tmpReleaseDate;
        if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
          _tmpReleaseDate = null;
        } else {
          _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        }
        final int _tmpSeries_id;
        _tmpSeries_id = _cursor.getInt(_cursorIndexOfSeriesId);
        final String _tmpYoutube_trailer;
        if (_cursor.isNull(_cursorIndexOfYoutubeTrailer)) {
          _tmpYoutube_trailer = null;
        } else {
          _tmpYoutube_trailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
        }
        // Arguments follow the constructor's order, series_id first and added last, not the cursor
        // order used above.
        _result = new SeriesRecent(_tmpSeries_id,_tmpNum,_tmpName,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLast_modified,_tmpRating,_tmpRating_5based,_tmpYoutube_trailer,_tmpEpisode_run_time,_tmpCategory_id,_tmpDomain_name,_tmpAdded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SeriesRecent>> getAll(String domain_name) {
    final String _sql = "SELECT * FROM SeriesRecent WHERE domain_name=? ORDER BY added DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domain_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain_name);
    }
    // The LiveData re-runs the query on a background thread whenever the SeriesRecent table is
    // invalidated. The false flag means it is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SeriesRecent"}, false, new Callable<List<SeriesRecent>>() {
      @Override
      public List<SeriesRecent> call() throws Exception {
        // The same bound statement is reused on every re-run, so it cannot be released after a
        // single query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
          final int _cursorIndexOfEpisodeRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_run_time");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "series_id");
          final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_trailer");
          // Sized from getCount up front; an empty result gives an empty list, never null.
          final List<SeriesRecent> _result = new ArrayList<SeriesRecent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SeriesRecent _item;
            final long _tmpAdded;
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
            final String _tmpCast;
            if (_cursor.isNull(_cursorIndexOfCast)) {
              _tmpCast = null;
            } else {
              _tmpCast = _cursor.getString(_cursorIndexOfCast);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmpDirector;
            if (_cursor.isNull(_cursorIndexOfDirector)) {
              _tmpDirector = null;
            } else {
              _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            }
            final String _tmpDomain_name;
            if (_cursor.isNull(_cursorIndexOfDomainName)) {
              _tmpDomain_name = null;
            } else {
              _tmpDomain_name = _cursor.getString(_cursorIndexOfDomainName);
            }
            final String _tmpEpisode_run_time;
            if (_cursor.isNull(_cursorIndexOfEpisodeRunTime)) {
              _tmpEpisode_run_time = null;
            } else {
              _tmpEpisode_run_time = _cursor.getString(_cursorIndexOfEpisodeRunTime);
            }
            final String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _tmpGenre = null;
            } else {
              _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }
            final String _tmpLast_modified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLast_modified = null;
            } else {
              _tmpLast_modified = _cursor.getString(_cursorIndexOfLastModified);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNum;
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            final String _tmpPlot;
            if (_cursor.isNull(_cursorIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
            }
            final String _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getString(_cursorIndexOfRating);
            }
            final String _tmpRating_5based;
            if (_cursor.isNull(_cursorIndexOfRating5based)) {
              _tmpRating_5based = null;
            } else {
              _tmpRating_5based = _cursor.getString(_cursorIndexOfRating5based);
            }
            final String _tmpReleaseDate;
            if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
              _tmpReleaseDate = null;
            } else {
              _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            }
            final int _tmpSeries_id;
            _tmpSeries_id = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpYoutube_trailer;
            if (_cursor.isNull(_cursorIndexOfYoutubeTrailer)) {
              _tmpYoutube_trailer = null;
            } else {
              _tmpYoutube_trailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
            }
            // Each row becomes a new SeriesRecent, so observers get fresh objects on every re-run.
            _item = new SeriesRecent(_tmpSeries_id,_tmpNum,_tmpName,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLast_modified,_tmpRating,_tmpRating_5based,_tmpYoutube_trailer,_tmpEpisode_run_time,_tmpCategory_id,_tmpDomain_name,_tmpAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no type converters are needed, since every column maps straight to a long, int or
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
