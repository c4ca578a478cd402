/*
 * Stores and reads Favourite rows in a Room-managed SQLite table. The constructor builds one
 * insertion adapter and three reusable SQL statements, all tied to the same database handle. Each
 * write method acquires its statement, binds arguments, runs it in its own transaction and
 * releases it. Reads bind the key into a pooled query, walk the cursor column by column and
 * rebuild Favourite objects with their thirteen-argument constructor. The list read is wrapped in
 * LiveData from the invalidation tracker, so it runs again whenever the Favourite table changes.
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

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavouriteDao_Impl implements FavouriteDao {
  /**
   * Database handle that every method queries through and whose transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Favourite's fields to the 13 placeholders of an INSERT OR ABORT, so an insert that
   * breaks a table constraint fails and rolls back instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<Favourite> __insertionAdapterOfFavourite;

  /**
   * SharedSQLiteStatement objects are compiled on first use and reused, so every acquire must be
   * matched by a release before the next caller can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFav;

  /**
   * Sets the added column on the rows matching a stream_id, binding added first and stream_id
   * second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByStreamId;

  public FavouriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavourite = new EntityInsertionAdapter<Favourite>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder positions follow this column list, so the bind indices below must keep the
        // same order; the tenth column is first_name.
        return "INSERT OR ABORT INTO `Favourite` (`added`,`category_id`,`custom_sid`,`direct_source`,`domain_name`,`epg_channel_id`,`is_adult`,`name`,`num`,`first_name`,`stream_id`,`stream_type`,`tv_archive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Favourite value) {
        // Primitive fields (added, num, stream_id, tv_archive) bind directly, while each String
        // field binds SQL NULL when it is null, because bindString rejects null.
        stmt.bindLong(1, value.added);
        if (value.category_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category_id);
        }
        if (value.custom_sid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.custom_sid);
        }
        if (value.direct_source == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.direct_source);
        }
        if (value.domain_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.domain_name);
        }
        if (value.epg_channel_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.epg_channel_id);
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
        // Position 10 is the first_name column, so stream_icon is stored there and both queries
        // read it back from that column.
        if (value.stream_icon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.stream_icon);
        }
        stmt.bindLong(11, value.stream_id);
        if (value.stream_type == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.stream_type);
        }
        stmt.bindLong(13, value.tv_archive);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row and leaves the table empty.
        final String _query = "DELETE FROM Favourite";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFromFav = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null stream_id the test stream_id=NULL is never true in SQL, so nothing is
        // deleted.
        final String _query = "DELETE FROM Favourite WHERE stream_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByStreamId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Favourite SET added=? WHERE stream_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Favourite favourite) {
    // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavourite.insert(favourite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the shared slot even when the delete or the transaction throws.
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
  public void deleteByStreamId(String stream_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFav.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row, so the call deletes nothing.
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
  public Favourite getByStreamId(String stream_id) {
    final String _sql = "SELECT * FROM Favourite WHERE stream_id=?";
    // Takes a pooled query object sized for one argument; the finally block below must release it
    // so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stream_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stream_id);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before any row is read, so the column order of SELECT
      // * does not matter; a missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid");
      final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
      final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      // The stream_icon value is read from the first_name column, matching where the insert
      // adapter writes it.
      final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
      final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive");
      final Favourite _result;
      // Only the first matching row is used: if two rows share a stream_id, one comes back, and
      // with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpAdded;
        _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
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
        final String _tmpEpg_channel_id;
        if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
          _tmpEpg_channel_id = null;
        } else {
          _tmpEpg_channel_id = _cursor.getString(_cursorIndexOfEpgChannelId);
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
        final int _tmpTv_archive;
        _tmpTv_archive = _cursor.getInt(_cursorIndexOfTvArchive);
        // The constructor takes its arguments in a different order from the columns: stream_id and
        // num come first, added is seventh and domain_name is last.
        _result = new Favourite(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpEpg_channel_id,_tmpAdded,_tmpIs_adult,_tmpCategory_id,_tmpCustom_sid,_tmpTv_archive,_tmpDirect_source,_tmpDomain_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled object even when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData getFavouritesByDomain(String domain_name) {
    final String _sql = "SELECT * FROM Favourite WHERE domain_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domain_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain_name);
    }
    // Only changes to the Favourite table trigger a rerun, and false means the query is not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favourite"}, false, new Callable<List<Favourite>>() {
      @Override
      public List<Favourite> call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it in finally, while
        // the statement itself stays held between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source");
          final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive");
          // The list is pre-sized to the row count, so a domain with no favourites yields an empty
          // list rather than null.
          final List<Favourite> _result = new ArrayList<Favourite>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in order and
          // ends once the last row has been read.
          while(_cursor.moveToNext()) {
            final Favourite _item;
            final long _tmpAdded;
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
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
            final String _tmpEpg_channel_id;
            if (_cursor.isNull(_cursorIndexOfEpgChannelId)) {
              _tmpEpg_channel_id = null;
            } else {
              _tmpEpg_channel_id = _cursor.getString(_cursorIndexOfEpgChannelId);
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
            final int _tmpTv_archive;
            _tmpTv_archive = _cursor.getInt(_cursorIndexOfTvArchive);
            _item = new Favourite(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpEpg_channel_id,_tmpAdded,_tmpIs_adult,_tmpCategory_id,_tmpCustom_sid,_tmpTv_archive,_tmpDirect_source,_tmpDomain_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because the
      // LiveData may call it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because none of these columns need a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
