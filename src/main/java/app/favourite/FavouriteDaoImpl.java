/*
 * Room data-access implementation for the Favourite table: it inserts one row, deletes by
 * stream_id or deletes all rows, reads one row by stream_id, and exposes all rows for a
 * domain_name as observable LiveData. The write paths share one pattern: assert no suspending
 * transaction, acquire a prepared statement, run it inside a database transaction, then release
 * the statement. The read paths bind a pooled RoomSQLiteQuery, open a cursor, resolve column
 * indexes by name and rebuild Favourite objects field by field. The insert column list, the bind
 * indexes and both row readers must stay in step with the table schema.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.Entitys.Favourite;

public final class FavouriteDaoImpl implements FavouriteDao {
    /**
     * Database that owns the transactions and the invalidation tracker used by getAll; every
     * statement below is created against it.
     */
    private final RoomDatabase db;
    /**
     * Each SharedSQLiteStatement caches one compiled statement, handed out by acquire and returned
     * by release; a method that skips release keeps it from being reused.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByStreamIdStatement;
    /**
     * Builds and runs the parameterised INSERT for one Favourite per insert call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfChannelEntity;
    /**
     * Prepared UPDATE that sets added for rows matching a stream_id.
     */
    private final SharedSQLiteStatement updateAddedStatement;

    /**
     * Only stores the SQL builders; Room compiles each statement when it is first acquired.
     */
    public FavouriteDaoImpl(final RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Binds Favourite fields in the column order of createQuery; the 13 indexes must stay
        // aligned with that column list.
        this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes the entity as Object; the cast routes it to the typed binder, so a
                // non-Favourite throws ClassCastException.
                bindEntity(statement, (Favourite) entity);
            }

            protected void bindEntity(SupportSQLiteStatement statement, Favourite entity) {
                statement.bindLong(1, entity.added);
                String categoryId = entity.categoryId;
                // Nullable text fields are bound with bindNull because Android's bindString
                // rejects a null value; the same check repeats for each String column.
                if (categoryId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, categoryId);
                }
                String customSid = entity.customSid;
                if (customSid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, customSid);
                }
                String directSource = entity.directSource;
                if (directSource == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, directSource);
                }
                String domainName = entity.domainName;
                if (domainName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, domainName);
                }
                String epgChannelId = entity.epgChannelId;
                if (epgChannelId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, epgChannelId);
                }
                String isAdult = entity.isAdult;
                if (isAdult == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, isAdult);
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, name);
                }
                // num, stream_id and tv_archive are bound with bindLong without a null check.
                statement.bindLong(9, entity.num);
                // streamIcon is written to the column named first_name, slot 10; getById and
                // getAll read first_name back as the fifth constructor argument.
                String firstName = entity.streamIcon;
                if (firstName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, firstName);
                }
                statement.bindLong(11, entity.streamId);
                String streamType = entity.streamType;
                if (streamType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, streamType);
                }
                statement.bindLong(13, entity.tvArchive);
            }

            @Override
            protected String createQuery() {
                // OR ABORT: a row that breaks a table constraint throws, which skips
                // setTransactionSuccessful in insert and rolls that insert back.
                return "INSERT OR ABORT INTO `Favourite` (`added`,`category_id`,`custom_sid`,`direct_source`,`domain_name`,`epg_channel_id`,`is_adult`,`name`,`num`,`first_name`,`stream_id`,`stream_type`,`tv_archive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAddedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Sets added (argument 1) on every row whose stream_id equals argument 2.
                return "UPDATE Favourite SET added=? WHERE stream_id=?";
            }
        };
        this.deleteByStreamIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Takes a single stream_id argument; all matching rows are removed, not only the
                // first.
                return "DELETE FROM Favourite WHERE stream_id=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause: clears favourites for every domain_name at once.
                return "DELETE FROM Favourite";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so adding to the result throws
     * UnsupportedOperationException.
     */
    public static List emptyFavourites() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final Favourite entity) {
        // Room's guard against mixing this blocking call with a suspending transaction; it throws
        // instead of running.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A failing insert throws out of the try, so setTransactionSuccessful is skipped and
            // endTransaction rolls back.
            this.__insertionAdapterOfChannelEntity.insert(entity);
            this.db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, and it must run even on
            // failure to close the transaction.
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteById(final String streamId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByStreamIdStatement.acquire();
        if (streamId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, streamId);
        }
        try {
            this.db.beginTransaction();
            try {
                // The returned count of deleted rows is discarded, so deleting an absent id is
                // silent.
                acquire.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement is returned even when the
            // delete or the transaction throws.
            this.deleteByStreamIdStatement.release(acquire);
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public Favourite getById(final String streamId) {
        // Pooled query sized for one bound argument; it goes back to the pool in the finally
        // below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Favourite WHERE stream_id=?", 1);
        if (streamId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, streamId);
        }
        this.db.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied and null passes no cancellation signal; the cursor is
        // closed in the finally.
        Cursor query = DBUtil.query(this.db, acquire, false, null);
        try {
            // Indexes are looked up by name once, so the SELECT * column order does not matter,
            // but a missing column throws IllegalArgumentException.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "added");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "custom_sid");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "direct_source");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "domain_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "epg_channel_id");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_adult");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "num");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "first_name");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "stream_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stream_type");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tv_archive");
            Favourite channelEntity = null;
            // Only the first row is read; an empty result skips the block and returns null, and
            // any further matching rows are ignored.
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndexOrThrow);
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string6 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string7 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                // num, stream_id and tv_archive are read with getInt and no null check, unlike the
                // text columns.
                int i = query.getInt(columnIndexOrThrow9);
                String string8 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                int i2 = query.getInt(columnIndexOrThrow11);
                if (!query.isNull(columnIndexOrThrow12)) {
                    str = query.getString(columnIndexOrThrow12);
                }
                // The argument order differs from the column order (the stream_id value goes
                // first, the added value seventh), so reordering either side must keep this call
                // matched to Favourite's constructor.
                channelEntity = new Favourite(i2, i, string7, str, string8, string5, j, string6, string, string2, query.getInt(columnIndexOrThrow13), string3, string4);
            }
            return channelEntity;
        } finally {
            query.close();
            // The cursor is closed before the pooled query is released, on both the found and the
            // not-found paths.
            acquire.release();
        }
    }

    @Override
    public LiveData getAll(final String domainName) {
        // Bound once here and reused by every re-run of call, so it cannot be released after a
        // single query.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Favourite WHERE domain_name=?", 1);
        if (domainName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, domainName);
        }
        // Watches only the Favourite table; false means the callable is not wrapped in a
        // transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"Favourite"}, false, new Callable() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List call() {
                Cursor query = DBUtil.query(FavouriteDaoImpl.this.db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "added");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "custom_sid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "direct_source");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "domain_name");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "epg_channel_id");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_adult");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "num");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "first_name");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "stream_id");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "stream_type");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tv_archive");
                    // Presized with the row count; with no matching rows the list is empty, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row from
                    // the first.
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndexOrThrow);
                        String str = null;
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string6 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string7 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        int i = query.getInt(columnIndexOrThrow9);
                        String string8 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                        int i2 = query.getInt(columnIndexOrThrow11);
                        if (!query.isNull(columnIndexOrThrow12)) {
                            str = query.getString(columnIndexOrThrow12);
                        }
                        // Same constructor argument order as getById; both must change together.
                        arrayList.add(new Favourite(i2, i, string7, str, string8, string5, j, string6, string, string2, query.getInt(columnIndexOrThrow13), string3, string4));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the query stays bound for the next
                    // invalidation.
                    query.close();
                }
            }
        });
    }
}
