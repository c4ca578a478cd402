/*
 * Stores, updates and reads rows of the Recent table through a RoomDatabase. Each write runs one
 * statement inside its own transaction and commits only if that statement completes. Statements
 * that are reused are acquired before each call and released after it. getById reads a single row
 * at once on the caller's thread. getAll returns a LiveData that reruns its query whenever the
 * Recent table changes. Both readers build Recent objects by finding columns by name, and they
 * turn SQL NULL into null for the string fields.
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

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Recent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds one insertion adapter and two shared statements per database instance. insert, deleteAll,
 * updateTimestamp and getById each call assertNotSuspendingTransaction first, so they fail at once
 * if called from inside a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDao_Impl implements app.favourite.LiveRecentDao {
  private final RoomDatabase __db;

  // Compiles the INSERT once and then rebinds it for each entity passed to insert.
  private final EntityInsertionAdapter __insertionAdapterOfRecent;

  // Shared statement: each acquire must be paired with a release so the compiled statement can be
  // used again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByStreamId;

  public RecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecent = new EntityInsertionAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict makes the statement fail and throw. No existing row
        // is replaced or kept in place of the new one.
        return "INSERT OR ABORT INTO `Recent` (`added`,`category_id`,`custom_sid`,`direct_source`,`domain_name`,`epg_channel_id`,`is_adult`,`name`,`num`,`stream_icon`,`stream_id`,`stream_type`,`tv_archive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Recent value) {
        // Placeholder numbers follow the column list in the query: 1 is added, 9 is num, 11 is
        // stream_id and 13 is tv_archive. The primitive fields are bound directly as integers.
        // Each string field is bound as NULL when it is null, so a new column must be added to
        // both the query and this method at the same position.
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
        final String _query = "DELETE FROM Recent";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByStreamId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row whose stream_id matches; if none match, zero rows change and no error
        // is raised.
        final String _query = "UPDATE Recent SET added=? WHERE stream_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Recent recent) {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // transaction back and the exception reaches the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecent.insert(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the shared statement even when the delete throws.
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
  public void updateTimestamp(long added, int stream_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByStreamId.acquire();
    int _argIndex = 1;
    // Binding order matches the placeholders: updateTimestamp(500L, 42) runs UPDATE Recent SET
    // added=500 WHERE stream_id=42.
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
  public Recent getById(String stream_id) {
    final String _sql = "SELECT * FROM Recent WHERE stream_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, stream_id=NULL is never true, so a null argument always makes this method return
    // null.
    if (stream_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stream_id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, outside any transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by position; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid");
      final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source");
      final int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
      final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epg_channel_id");
      final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
      final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
      final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive");
      final Recent _result;
      // Only the first row is read and any further matches are ignored; an empty result gives
      // null.
      if(_cursor.moveToFirst()) {
        final long _tmpAdded;
        // The integer columns are read without the NULL check that the string columns get.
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
        // Arguments follow the parameter order of the Recent constructor, not the column order.
        // Swapping two String arguments would still compile but would put values in the wrong
        // fields.
        _result = new Recent(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpEpg_channel_id,_tmpAdded,_tmpIs_adult,_tmpCategory_id,_tmpCustom_sid,_tmpTv_archive,_tmpDirect_source,_tmpDomain_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here frees both even when a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData getAll(String domain_name) {
    // Rows come newest first by added. A null domain_name matches no row, so the list is empty.
    final String _sql = "SELECT * FROM Recent WHERE domain_name=? ORDER BY added DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domain_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain_name);
    }
    // The LiveData observes the Recent table, and any committed write to it reruns this callable
    // while the LiveData has observers. The false flag means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Recent"}, false, new Callable<List>() {
      @Override
      public List call() throws Exception {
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
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_archive");
          // Sized to the row count so the list does not grow while rows are added.
          final List<Recent> _result = new ArrayList<Recent>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in order.
          while(_cursor.moveToNext()) {
            final Recent _item;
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
            _item = new Recent(_tmpStream_id,_tmpNum,_tmpName,_tmpStream_type,_tmpStream_icon,_tmpEpg_channel_id,_tmpAdded,_tmpIs_adult,_tmpCategory_id,_tmpCustom_sid,_tmpTv_archive,_tmpDirect_source,_tmpDomain_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the same bound statement is reused each time
          // the query reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when the garbage collector reclaims this
        // callable.
        _statement.release();
      }
    });
  }

  // The list is empty because every column of Recent maps to a primitive or a String, so no type
  // converter is needed.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
