/*
 * Stores MovieRecent rows in a Room database and reads them back as entity objects. Writes take
 * one of three paths: an insert that binds all fourteen columns, a delete of the whole table, and
 * an update of a single column keyed by stream_id. Reads either fetch one row by stream_id or
 * return a LiveData list filtered by domain_name. Every method goes through the same RoomDatabase,
 * and the two shared statements are pooled objects that each write method must acquire and then
 * release.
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

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.MovieRecent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MovieRecentDao from app.favourite. Its update method is named updateAdded, while
 * RecentDao below names the matching method updateTimestamp.
 */
public final class MovieRecentDao_Impl implements app.favourite.MovieRecentDao {
    /**
     * Every query, statement and transaction in this class runs against this database, so all of
     * them see the same data.
     */
    private final RoomDatabase __db;
    /**
     * Builds the INSERT statement once and fills in its placeholders from a MovieRecent on each
     * insert call.
     */
    private final EntityInsertionAdapter<MovieRecent> __insertionAdapterOfMovieRecent;
    /**
     * Shared statements are reused across calls, so each acquire must be paired with a release,
     * even when the statement throws.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfUpdateByStreamId;

    public MovieRecentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMovieRecent = new EntityInsertionAdapter<MovieRecent>(__db) {
            protected String createQuery() {
                // INSERT OR ABORT makes a row that breaks a table constraint fail with an
                // exception instead of replacing the existing row. The order of the column list
                // fixes the placeholder indexes that bind uses.
                return "INSERT OR ABORT INTO `MovieRecent` (`added`,`category_id`,`container_extension`,`custom_sid`,`direct_source`,`domain_name`,`is_adult`,`name`,`num`,`rating`,`rating_5based`,`stream_icon`,`stream_id`,`stream_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder n receives the nth column in the INSERT list. Nullable string fields are
            // bound as NULL explicitly, because bindString does not accept a null value.
            protected void bind(SupportSQLiteStatement stmt, MovieRecent value) {
                // added, num and stream_id are bound with bindLong and have no null branch, unlike
                // the string columns.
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
                // stream_id is widened to a long here. That is the same form updateAdded uses when
                // it binds the id.
                stmt.bindLong(13, value.stream_id);
                if (value.stream_type == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.stream_type);
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Removes every row for every domain_name, not only the rows that one getAll call
                // returns.
                return "DELETE FROM MovieRecent";
            }
        };
        // Only the added value changes; callers can move an existing entry to the top of
        // getAll, which sorts by added descending, without inserting it again.
        this.__preparedStmtOfUpdateByStreamId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // If no row has the given stream_id, nothing changes and no row is created. If
                // several rows share the id, all of them receive the new added value.
                return "UPDATE MovieRecent SET added=? WHERE stream_id=?";
            }
        };
    }

    /**
     * The single insert runs inside a transaction. If the insert throws, endTransaction runs
     * without the success flag, the transaction rolls back and the exception reaches the caller.
     */
    public void insert(MovieRecent movieRecent) {
        // Checked before the transaction starts, so a call from an unsuitable transaction context
        // fails before any write happens.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMovieRecent.insert(movieRecent);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The statement is acquired outside the transaction, and the outer finally returns it to the
     * pool whether the delete commits or throws.
     */
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDelete.acquire();
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDelete.release(stmt);
        }
    }

    /**
     * stream_id is an int here but a String in getById; both bind to the same column, so
     * callers must pass the same id in either form.
     */
    public void updateAdded(long added, int stream_id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateByStreamId.acquire();
        // The indexes follow the order of the ? marks in the UPDATE. Index 1 is the new added
        // value and index 2 is the stream_id, widened from int to long.
        int _argIndex = 1;
        stmt.bindLong(_argIndex, added);
        _argIndex = 2;
        stmt.bindLong(_argIndex, stream_id);
        try {
            this.__db.beginTransaction();
            try {
                // The count of changed rows is discarded, so the caller cannot tell whether any
                // row matched.
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateByStreamId.release(stmt);
        }
    }

    /**
     * Runs without a transaction and maps only the first matching row. It returns null when there
     * is no match, and any further rows with the same stream_id are ignored.
     */
    public MovieRecent getById(String stream_id) {
        MovieRecent _result;
        String _tmpCategory_id;
        String _tmpContainer_extension;
        String _tmpCustom_sid;
        String _tmpDirect_source;
        String _tmpDomain_name;
        String _tmpIs_adult;
        String _tmpName;
        String _tmpRating;
        String _tmpRating_5based;
        String _tmpStream_icon;
        String _tmpStream_type;
        String _sql = "SELECT * FROM MovieRecent WHERE stream_id=?";
        // Takes a pooled query sized for one argument. The finally block at the end gives it back
        // to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL, and "stream_id=NULL" is never true in SQL. So getById(null) always
        // returns null, even if a row has a NULL stream_id.
        if (stream_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, stream_id);
        }
        this.__db.assertNotSuspendingTransaction();
        // The cursor is read directly, with no copy and no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before reading, so the order of the
            // columns in SELECT * does not matter. A missing column throws instead of reading the
            // wrong data.
            int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "container_extension");
            int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid");
            int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source");
            int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
            int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            int _cursorIndexOfRating_5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based");
            int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
            int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
            int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
            if (_cursor.moveToFirst()) {
                long _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategory_id = null;
                } else {
                    _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _tmpContainer_extension = null;
                } else {
                    _tmpContainer_extension = _cursor.getString(_cursorIndexOfContainerExtension);
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _tmpCustom_sid = null;
                } else {
                    _tmpCustom_sid = _cursor.getString(_cursorIndexOfCustomSid);
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _tmpDirect_source = null;
                } else {
                    _tmpDirect_source = _cursor.getString(_cursorIndexOfDirectSource);
                }
                if (_cursor.isNull(_cursorIndexOfDomainName)) {
                    _tmpDomain_name = null;
                } else {
                    _tmpDomain_name = _cursor.getString(_cursorIndexOfDomainName);
                }
                if (_cursor.isNull(_cursorIndexOfIsAdult)) {
                    _tmpIs_adult = null;
                } else {
                    _tmpIs_adult = _cursor.getString(_cursorIndexOfIsAdult);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                int _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getString(_cursorIndexOfRating);
                }
                if (_cursor.isNull(_cursorIndexOfRating_5based)) {
                    _tmpRating_5based = null;
                } else {
                    _tmpRating_5based = _cursor.getString(_cursorIndexOfRating_5based);
                }
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _tmpStream_icon = null;
                } else {
                    _tmpStream_icon = _cursor.getString(_cursorIndexOfStreamIcon);
                }
                // stream_id is read back as an int, whichever form was bound for the lookup.
                int _tmpStream_id = _cursor.getInt(_cursorIndexOfStreamId);
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _tmpStream_type = null;
                } else {
                    _tmpStream_type = _cursor.getString(_cursorIndexOfStreamType);
                }
                // The constructor takes its arguments in a different order from the table columns:
                // stream_id, num, name, stream_type, stream_icon, rating, rating_5based, added,
                // is_adult, category_id, container_extension, custom_sid, direct_source,
                // domain_name. Any change to the constructor's parameters must keep this call and
                // the one in getAll in step.
                _result = new MovieRecent(_tmpStream_id, _tmpNum, _tmpName, _tmpStream_type, _tmpStream_icon, _tmpRating, _tmpRating_5based, _tmpAdded, _tmpIs_adult, _tmpCategory_id, _tmpContainer_extension, _tmpCustom_sid, _tmpDirect_source, _tmpDomain_name);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query returns to the pool. This happens on the found
            // path, the not-found path and when an exception is thrown.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The LiveData re-runs the query whenever the MovieRecent table is invalidated, so inserts,
     * deletes and updateAdded calls all push a fresh list, newest added first.
     */
    public LiveData<List<MovieRecent>> getAll(String domain_name) {
        // Given rows for domain "a" with added values 5 and 9, getAll("a") yields the row with 9
        // first, then the row with 5. A null domain binds NULL, and "domain_name=NULL" never
        // matches, so the list is always empty.
        String _sql = "SELECT * FROM MovieRecent WHERE domain_name=? ORDER BY added DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (domain_name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, domain_name);
        }
        // The table name array lists only MovieRecent, so changes to other tables do not re-run
        // this query. The same bound statement serves every re-run, so it cannot be released after
        // the first call.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"MovieRecent"}, false, new Callable<List<MovieRecent>>() {
            // The pooled query is released once the LiveData source is collected.
            protected void finalize() {
                _statement.release();
            }

            public List<MovieRecent> call() throws Exception {
                String _tmpCategory_id;
                String _tmpContainer_extension;
                String _tmpCustom_sid;
                String _tmpDirect_source;
                String _tmpDomain_name;
                String _tmpIs_adult;
                String _tmpName;
                String _tmpRating;
                String _tmpRating_5based;
                String _tmpStream_icon;
                // Each re-run opens a fresh cursor on the statement that was bound when getAll was
                // called. The domain_name therefore stays fixed for the life of this LiveData.
                Cursor _cursor = DBUtil.query(MovieRecentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
                    int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "container_extension");
                    int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_sid");
                    int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "direct_source");
                    int _cursorIndexOfDomainName = CursorUtil.getColumnIndexOrThrow(_cursor, "domain_name");
                    int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "is_adult");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    int _cursorIndexOfRating_5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_5based");
                    int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_icon");
                    int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
                    int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
                    // The list is sized to the row count. A domain with no rows yields an empty
                    // list, not null.
                    List<MovieRecent> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategory_id = null;
                        } else {
                            _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                            _tmpContainer_extension = null;
                        } else {
                            _tmpContainer_extension = _cursor.getString(_cursorIndexOfContainerExtension);
                        }
                        if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                            _tmpCustom_sid = null;
                        } else {
                            _tmpCustom_sid = _cursor.getString(_cursorIndexOfCustomSid);
                        }
                        if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                            _tmpDirect_source = null;
                        } else {
                            _tmpDirect_source = _cursor.getString(_cursorIndexOfDirectSource);
                        }
                        if (_cursor.isNull(_cursorIndexOfDomainName)) {
                            _tmpDomain_name = null;
                        } else {
                            _tmpDomain_name = _cursor.getString(_cursorIndexOfDomainName);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsAdult)) {
                            _tmpIs_adult = null;
                        } else {
                            _tmpIs_adult = _cursor.getString(_cursorIndexOfIsAdult);
                        }
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        int _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        }
                        if (_cursor.isNull(_cursorIndexOfRating_5based)) {
                            _tmpRating_5based = null;
                        } else {
                            _tmpRating_5based = _cursor.getString(_cursorIndexOfRating_5based);
                        }
                        if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                            _tmpStream_icon = null;
                        } else {
                            _tmpStream_icon = _cursor.getString(_cursorIndexOfStreamIcon);
                        }
                        int _tmpStream_id = _cursor.getInt(_cursorIndexOfStreamId);
                        // stream_type is read inline here, but the argument order matches the
                        // constructor call in getById.
                        MovieRecent _item = new MovieRecent(_tmpStream_id, _tmpNum, _tmpName, _cursor.isNull(_cursorIndexOfStreamType) ? null : _cursor.getString(_cursorIndexOfStreamType), _tmpStream_icon, _tmpRating, _tmpRating_5based, _tmpAdded, _tmpIs_adult, _tmpCategory_id, _tmpContainer_extension, _tmpCustom_sid, _tmpDirect_source, _tmpDomain_name);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The statement stays open for the
                    // next invalidation.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Every column maps to a String, int or long, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
