/*
 * Implements the favourite-movie DAO on a Room database. Writes go through one insertion adapter
 * and three reusable shared statements, and each runs in its own transaction. Reads turn rows of
 * the MovieFavourite table back into MovieFavourite objects. getAll returns LiveData whose query
 * reruns whenever the invalidation tracker reports a change to MovieFavourite, so inserts, deletes
 * and updates made here refresh its observers. findByStreamId runs on the caller's thread and
 * returns null when no row matches. Every method works through the one database handed to the
 * constructor.
 */
package app.favourite;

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

/**
 * Every blocking method checks assertNotSuspendingTransaction before touching the database, so it
 * throws if called from inside a suspending transaction.
 */
public final class FavouriteVodDao_Impl implements FavouriteVodDao {
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert; it binds all fourteen columns of a MovieFavourite
   * in the order of the column list in its query.
   */
  private final EntityInsertionAdapter<MovieFavourite> __insertionAdapterOfFavoriteEntity;

  /**
   * Shared statements are compiled on first acquire and handed back with release, so every acquire
   * must be paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Takes one argument, the stream id, at index 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStreamId;

  /**
   * Takes two arguments: the new added value at index 1 and the stream id at index 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAdded;

  public FavouriteVodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<MovieFavourite>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR ABORT makes a constraint violation throw instead of replacing or skipping the
        // row, so insert fails rather than overwriting. The fourteen placeholders map one-to-one
        // onto the bind indices below.
        return "INSERT OR ABORT INTO `MovieFavourite` (`added`,`category_id`,`container_extension`,`custom_sid`,`direct_source`,`domain_name`,`is_adult`,`name`,`num`,`rating`,`rating_5based`,`stream_icon`,`stream_id`,`stream_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MovieFavourite value) {
        // Indices follow the column list: added is 1, num is 9 and stream_id is 13. These three
        // are primitives, so they are always bound as numbers. The string columns may bind NULL.
        stmt.bindLong(1, value.added);
        // A null string is bound explicitly as SQL NULL rather than being passed to bindString.
        // The same pattern repeats for every nullable text column.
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
        // The int num is widened to long, because the statement only has a long binder for
        // integers.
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
    // Has no WHERE clause, so it removes every favourite for all domains, not just the current
    // one.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MovieFavourite";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStreamId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MovieFavourite WHERE stream_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAdded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MovieFavourite SET added=? WHERE stream_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MovieFavourite entity) {
    // Runs before the transaction opens, so a wrongly placed call fails without leaving a
    // transaction half open.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the try, so release runs only for a statement that was
    // actually obtained. The outer finally hands it back even when the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, and that number is dropped, so
        // callers cannot tell whether anything was deleted.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByStreamId(final String streamId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStreamId.acquire();
    int _argIndex = 1;
    // With a null streamId the WHERE becomes stream_id=NULL, which is never true in SQL, so no row
    // is deleted and no error is raised.
    if (streamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, streamId);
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
      __preparedStmtOfDeleteByStreamId.release(_stmt);
    }
  }

  @Override
  public void updateAdded(final long latestTimeStamp, final int streamId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdded.acquire();
    int _argIndex = 1;
    // With updateAdded(5000, 42), index 1 gets 5000 for SET added=? and index 2 gets 42 for WHERE
    // stream_id=?. If no row has stream id 42, nothing changes and nothing fails.
    _stmt.bindLong(_argIndex, latestTimeStamp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, streamId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAdded.release(_stmt);
    }
  }

  /**
   * Only rows whose domain_name equals the argument are returned. A null domainName binds NULL,
   * which matches no row, so the list comes back empty.
   */
  @Override
  public LiveData<List<MovieFavourite>> getAll(final String domainName) {
    final String _sql = "SELECT * FROM MovieFavourite WHERE domain_name=?";
    // Takes a pooled query sized for one argument. The argument is bound here, once, and reused by
    // every rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainName);
    }
    // The table array tells the tracker which table to watch. The false flag runs the query
    // without wrapping it in a transaction. The callable runs off the main thread each time an
    // active observer needs fresh data.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MovieFavourite"}, false, new Callable<List<MovieFavourite>>() {
      @Override
      public List<MovieFavourite> call() throws Exception {
        // A new cursor is opened on each run, with no cancellation signal, and read row by row
        // into a new list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order of columns returned by SELECT *
          // does not matter. A missing column makes getColumnIndexOrThrow throw, which stops the
          // load.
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
          // The list is sized from the row count, so it does not have to grow while rows are
          // added.
          final List<MovieFavourite> _result = new ArrayList<MovieFavourite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieFavourite _item;
            final long _tmpAdded;
            // added, num and stream_id are read as primitives without an isNull check. Each of the
            // other columns is checked first, so NULL comes back as a Java null.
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
            final String _tmp_is_adult;
            if (_cursor.isNull(_cursorIndexOfIsAdult)) {
              _tmp_is_adult = null;
            } else {
              _tmp_is_adult = _cursor.getString(_cursorIndexOfIsAdult);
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
            // The constructor takes stream_id first and domain_name last, which is not the column
            // order. The argument order here must match MovieFavourite's constructor whenever that
            // constructor changes.
            _item = new MovieFavourite(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpRating,_tmpRating_5based,_tmpAdded,_tmp_is_adult,_tmpCategory_id,_tmpContainer_extension,_tmpCustom_sid,_tmpDirect_source,_tmpDomain_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound query has to stay alive because
          // the same callable runs again on the next invalidation.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable is garbage collected, once
      // the LiveData no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MovieFavourite findByStreamId(final String streamId) {
    // Unlike getAll, this query runs once, synchronously, and is not observed.
    final String _sql = "SELECT * FROM MovieFavourite WHERE stream_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (streamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamId);
    }
    // The check comes after binding but before the query, so a call from inside a suspending
    // transaction throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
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
      final MovieFavourite _result;
      // Only the first row is read. If several rows share the stream id, the rest are ignored, and
      // if none matches the result is null.
      if(_cursor.moveToFirst()) {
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
        final String _tmp_is_adult;
        if (_cursor.isNull(_cursorIndexOfIsAdult)) {
          _tmp_is_adult = null;
        } else {
          _tmp_is_adult = _cursor.getString(_cursorIndexOfIsAdult);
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
        // Uses the same constructor argument order as getAll, so both mappings must change
        // together.
        _result = new MovieFavourite(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpRating,_tmpRating_5based,_tmpAdded,_tmp_is_adult,_tmpCategory_id,_tmpContainer_extension,_tmpCustom_sid,_tmpDirect_source,_tmpDomain_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released as soon as the single read finishes, whether it succeeded or threw,
      // because nothing reruns it.
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps directly to a long, an int or a String,
   * so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
