/*
 * Implements the movie-favourites DAO on a Room database. It inserts, clears, deletes and updates
 * rows of the MovieFavourite table, and reads them back as a single entity or as an observable
 * list. Each write method runs one compiled statement inside a transaction, using a shared
 * statement that it acquires first and releases afterwards. Reads bind their argument, map every
 * column of the cursor into a MovieFavourite, and close the cursor when done. The by-domain read
 * wraps the same mapping in a LiveData that reruns whenever the MovieFavourite table changes.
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

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieFavourite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MovieFavouriteDao_Impl implements MovieFavouriteDao {
  // Database that owns every statement below; each method first asserts that no suspending
  // transaction is active on it.
  private final RoomDatabase __db;

  // Writes one MovieFavourite row per insert call, binding its fields in the column order of the
  // INSERT text.
  private final EntityInsertionAdapter<MovieFavourite> __insertionAdapterOfMovieFavourite;

  // Compiled once and shared: acquire hands out the cached statement and release returns it, so
  // every use releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Deletes the rows whose stream_id equals its single bound argument.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFav;

  // Sets added (argument 1) on the rows whose stream_id equals argument 2.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByStreamId;

  public MovieFavouriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMovieFavourite = new EntityInsertionAdapter<MovieFavourite>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a row that breaks a unique or primary key constraint fail the statement
        // with an exception, rather than replacing or skipping it.
        return "INSERT OR ABORT INTO `MovieFavourite` (`added`,`category_id`,`container_extension`,`custom_sid`,`direct_source`,`domain_name`,`is_adult`,`name`,`num`,`rating`,`rating_5based`,`stream_icon`,`stream_id`,`stream_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MovieFavourite value) {
        // Positions 1 to 14 follow the column list in createQuery. The fields added, num and
        // stream_id are primitives and are bound directly, while each String field is bound as SQL
        // NULL when it is null.
        stmt.bindLong(1, value.added);
        if (value.category_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category_id);
        }
        if (value.container_extension == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.container_extension);
        }
        if (value.custom_sid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.custom_sid);
        }
        if (value.direct_source == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.direct_source);
        }
        if (value.domain_name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.domain_name);
        }
        if (value.is_adult == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.is_adult);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        stmt.bindLong(9, value.num);
        if (value.rating == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.rating);
        }
        if (value.rating_5based == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.rating_5based);
        }
        if (value.stream_icon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.stream_icon);
        }
        stmt.bindLong(13, value.stream_id);
        if (value.stream_type == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.stream_type);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every favourite is removed regardless of domain_name.
        final String _query = "DELETE FROM MovieFavourite";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFromFav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MovieFavourite WHERE stream_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByStreamId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MovieFavourite SET added=? WHERE stream_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MovieFavourite movieFavourite) {
    // Rejects a call made while a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMovieFavourite.insert(movieFavourite);
      // The transaction is marked successful only after the insert returns; if the insert throws,
      // for example on an ABORT conflict, endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the shared statement even when the transaction throws, so later
    // calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public void removeFromFav(final String stream_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFav.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and stream_id=NULL matches no row, so nothing is deleted.
    if (stream_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stream_id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveFromFav.release(_stmt);
    }
  }

  @Override
  public void updateByStreamId(final long added, final int stream_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByStreamId.acquire();
    int _argIndex = 1;
    // Argument 1 is the new added value and argument 2 is the stream_id filter, matching the
    // placeholders in the UPDATE text; for example, (500, 42) sets added to 500 on every row with
    // stream_id 42.
    _stmt.bindLong(_argIndex, added);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stream_id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateByStreamId.release(_stmt);
    }
  }

  @Override
  public MovieFavourite getByStreamId(final String stream_id) {
    final String _sql = "SELECT * FROM MovieFavourite WHERE stream_id=?";
    // Takes a pooled query with one argument slot; the finally block below releases it after
    // closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stream_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stream_id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the mapping does not depend on the table's
      // column order; a missing column throws instead of returning -1.
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "container_extension");
      final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid");
      final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based");
      final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
      final MovieFavourite _result;
      // Only the first matching row is read; when nothing matches, the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpAdded;
        // The columns added, num and stream_id are read as primitives, while each String column is
        // checked with isNull so that SQL NULL becomes Java null.
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpContainer_extension;
        if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
          _tmpContainer_extension = null;
        } else {
          _tmpContainer_extension = _cursor.getString(_cursorIndexOfContainerExtension);
        }
        final String _tmpCustom_sid;
        if (_cursor.isNull(_cursorIndexOfCustomSid)) {
          _tmpCustom_sid = null;
        } else {
          _tmpCustom_sid = _cursor.getString(_cursorIndexOfCustomSid);
        }
        final String _tmpDirect_source;
        if (_cursor.isNull(_cursorIndexOfDirectSource)) {
          _tmpDirect_source = null;
        } else {
          _tmpDirect_source = _cursor.getString(_cursorIndexOfDirectSource);
        }
        final String _tmpDomain_name;
        if (_cursor.isNull(_cursorIndexOfDomainName)) {
          _tmpDomain_name = null;
        } else {
          _tmpDomain_name = _cursor.getString(_cursorIndexOfDomainName);
        }
        final String _tmpIs_adult;
        if (_cursor.isNull(_cursorIndexOfIsAdult)) {
          _tmpIs_adult = null;
        } else {
          _tmpIs_adult = _cursor.getString(_cursorIndexOfIsAdult);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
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
        final String _tmpStream_icon;
        if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
          _tmpStream_icon = null;
        } else {
          _tmpStream_icon = _cursor.getString(_cursorIndexOfStreamIcon);
        }
        final int _tmpStream_id;
        _tmpStream_id = _cursor.getInt(_cursorIndexOfStreamId);
        final String _tmpStream_type;
        if (_cursor.isNull(_cursorIndexOfStreamType)) {
          _tmpStream_type = null;
        } else {
          _tmpStream_type = _cursor.getString(_cursorIndexOfStreamType);
        }
        // The constructor takes its arguments in a different order from the columns (stream_id,
        // num, name, stream_type and so on), so a new field must be placed to match the
        // constructor, not the SELECT.
        _result = new MovieFavourite(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpRating,_tmpRating_5based,_tmpAdded,_tmpIs_adult,_tmpCategory_id,_tmpContainer_extension,_tmpCustom_sid,_tmpDirect_source,_tmpDomain_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before returning the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MovieFavourite>> getFavouritesByDomain(final String domain_name) {
    final String _sql = "SELECT * FROM MovieFavourite WHERE domain_name=?";
    // The callable captures the bound query and reuses it on every rerun, so it is released only
    // in finalize, not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domain_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain_name);
    }
    // Observes only the MovieFavourite table: any write to it, including the methods above, runs
    // the callable again on Room's query executor. The false argument means the query does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MovieFavourite"}, false, new Callable<List<MovieFavourite>>() {
      @Override
      public List<MovieFavourite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "container_extension");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source");
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
          // The list is sized to the row count; no match yields an empty list, never null.
          final List<MovieFavourite> _result = new ArrayList<MovieFavourite>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each matching row exactly
          // once.
          while (_cursor.moveToNext()) {
            final MovieFavourite _item;
            final long _tmpAdded;
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpContainer_extension;
            if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
              _tmpContainer_extension = null;
            } else {
              _tmpContainer_extension = _cursor.getString(_cursorIndexOfContainerExtension);
            }
            final String _tmpCustom_sid;
            if (_cursor.isNull(_cursorIndexOfCustomSid)) {
              _tmpCustom_sid = null;
            } else {
              _tmpCustom_sid = _cursor.getString(_cursorIndexOfCustomSid);
            }
            final String _tmpDirect_source;
            if (_cursor.isNull(_cursorIndexOfDirectSource)) {
              _tmpDirect_source = null;
            } else {
              _tmpDirect_source = _cursor.getString(_cursorIndexOfDirectSource);
            }
            final String _tmpDomain_name;
            if (_cursor.isNull(_cursorIndexOfDomainName)) {
              _tmpDomain_name = null;
            } else {
              _tmpDomain_name = _cursor.getString(_cursorIndexOfDomainName);
            }
            final String _tmpIs_adult;
            if (_cursor.isNull(_cursorIndexOfIsAdult)) {
              _tmpIs_adult = null;
            } else {
              _tmpIs_adult = _cursor.getString(_cursorIndexOfIsAdult);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpNum;
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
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
            final String _tmpStream_icon;
            if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
              _tmpStream_icon = null;
            } else {
              _tmpStream_icon = _cursor.getString(_cursorIndexOfStreamIcon);
            }
            final int _tmpStream_id;
            _tmpStream_id = _cursor.getInt(_cursorIndexOfStreamId);
            final String _tmpStream_type;
            if (_cursor.isNull(_cursorIndexOfStreamType)) {
              _tmpStream_type = null;
            } else {
              _tmpStream_type = _cursor.getString(_cursorIndexOfStreamType);
            }
            // Uses the same constructor argument order as getByStreamId.
            _item = new MovieFavourite(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpRating,_tmpRating_5based,_tmpAdded,_tmpIs_adult,_tmpCategory_id,_tmpContainer_extension,_tmpCustom_sid,_tmpDirect_source,_tmpDomain_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays bound for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to a long, an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
