/*
 * Reads and writes favorite-track rows, identified by brisCode and trackType, through Room. The
 * constructor compiles four statements against the shared database: an insert that skips rows
 * whose key is already present, a delete and an update matched on both columns, and a delete that
 * empties the table. Most write methods wrap one of these in a begin, mark-successful, end
 * sequence, so an exception leaves endTransaction to roll the write back. Blocking variants first
 * assert they are not running inside a suspending transaction, and suspend variants run the same
 * body through CoroutinesRoom. The read side is a Flow that re-runs its query whenever the
 * FavoriteTrack table is written.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.TrackTypeConverter;
import app.racing.FavoriteTrack;

import com.zalrolin.android.data.enums.TrackType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class FavoriteTrackDao extends TrackSummaryDao {
    private final RoomDatabase database;
    /**
     * OR IGNORE skips a row whose key already exists and leaves the stored row untouched; the
     * insertAndReturnId calls on this adapter report -1 for a row skipped this way.
     */
    private final EntityInsertionAdapter<FavoriteTrack> insertAdapter;
    /**
     * Both key values go into the WHERE clause. Because = NULL is never true in SQL, a track whose
     * brisCode is null deletes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<FavoriteTrack> deleteAdapter;
    /**
     * SET and WHERE receive the same two values, so this update can only write a row's key back
     * onto itself and never moves a row to another key. A track with no matching row leaves the
     * table unchanged.
     */
    private final EntityDeletionOrUpdateAdapter<FavoriteTrack> updateAdapter;
    /**
     * Compiled once and reused through acquire and release; its statement has no WHERE clause, so
     * it removes every row in the table.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    
    public FavoriteTrackDao(final RoomDatabase favoriteTrackDao) {
        super();
        this.database = favoriteTrackDao;
        this.insertAdapter = new EntityInsertionAdapter<FavoriteTrack>(favoriteTrackDao) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `FavoriteTrack` (`brisCode`,`trackType`) VALUES (?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final FavoriteTrack favoriteTrack) {
                if (favoriteTrack.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                }
                else {
                    supportSQLiteStatement.bindString(1, favoriteTrack.getBrisCode());
                }
                // trackType is stored as the integer from TrackTypeConverter.toInt, so every read
                // path must map it back with fromInt.
                supportSQLiteStatement.bindLong(2, (long)TrackTypeConverter.toInt(favoriteTrack.getTrackType()));
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FavoriteTrack>(favoriteTrackDao) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FavoriteTrack` WHERE `brisCode` = ? AND `trackType` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final FavoriteTrack favoriteTrack) {
                if (favoriteTrack.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                }
                else {
                    supportSQLiteStatement.bindString(1, favoriteTrack.getBrisCode());
                }
                supportSQLiteStatement.bindLong(2, (long)TrackTypeConverter.toInt(favoriteTrack.getTrackType()));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavoriteTrack>(favoriteTrackDao) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `FavoriteTrack` SET `brisCode` = ?,`trackType` = ? WHERE `brisCode` = ? AND `trackType` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final FavoriteTrack favoriteTrack) {
                if (favoriteTrack.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                }
                else {
                    supportSQLiteStatement.bindString(1, favoriteTrack.getBrisCode());
                }
                supportSQLiteStatement.bindLong(2, (long)TrackTypeConverter.toInt(favoriteTrack.getTrackType()));
                if (favoriteTrack.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(3);
                }
                else {
                    supportSQLiteStatement.bindString(3, favoriteTrack.getBrisCode());
                }
                supportSQLiteStatement.bindLong(4, (long)TrackTypeConverter.toInt(favoriteTrack.getTrackType()));
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(favoriteTrackDao) {
            @Override
            public String createQuery() {
                return "DELETE FROM FAVORITETRACK";
            }
        };
    }
    
    /**
     * Lists converter classes that would have to be supplied to the database builder. None are
     * needed here because TrackTypeConverter is only called statically.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    
    // Base implementation, run as the body of a Room transaction.
    private Object upsertInTransaction(final FavoriteTrack favoriteTrack, final Continuation continuation) {
        // Calling super reaches the base implementation instead of this class's override, which
        // would route back into withTransaction and recurse without end.
        return super.insertIfMissingSuspend(favoriteTrack, continuation);
    }
    
    @Override
    public Object delete(final FavoriteTrack favoriteTrack, final Continuation<? super Unit> continuation) {
        // The true flag runs the callable on Room's transaction executor. The method returns
        // either the Unit result or the coroutine suspension marker, and the caller resumes
        // through the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if handle returns, so a failing delete
                // leaves the finally block to roll the transaction back.
                FavoriteTrackDao.this.database.beginTransaction();
                try {
                    FavoriteTrackDao.this.deleteAdapter.handle(favoriteTrack);
                    FavoriteTrackDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteTrackDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object insertItemSuspend(final FavoriteTrack favoriteTrack, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FavoriteTrackDao.this.database.beginTransaction();
                try {
                    // Runs the keyed UPDATE rather than an insert: a stored track is rewritten in
                    // place, and a track that is not stored is not added.
                    FavoriteTrackDao.this.updateAdapter.handle(favoriteTrack);
                    FavoriteTrackDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteTrackDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object insertIfMissingSuspend(final FavoriteTrack favoriteTrack, final Continuation<? super Unit> continuation) {
        // withTransaction opens one suspending transaction and runs the base implementation as its
        // body, so DAO calls made from that body on this database join the same transaction and
        // commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertInTransaction(favoriteTrack, transactionContinuation), continuation);
    }
    
    @Override
    public void insertItem(final FavoriteTrack favoriteTrack) {
        // Room rejects this blocking call when it is made from a coroutine context inherited from
        // a suspending transaction rather than from inside that transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(favoriteTrack);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public List<Long> indexesOf(final List<? extends FavoriteTrack> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one row id per element, in list order. An element skipped by OR IGNORE gets
            // -1, and an empty list commits an empty transaction and returns an empty list.
            final List<Long> ids = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public Object lookupIndices(final List<? extends FavoriteTrack> list, final Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                FavoriteTrackDao.this.database.beginTransaction();
                try {
                    // Same insert as indexesOf, but run on the transaction executor and handed
                    // back through the continuation instead of blocking.
                    final List<Long> ids = FavoriteTrackDao.this.insertAdapter.insertAndReturnIdsList(list);
                    FavoriteTrackDao.this.database.setTransactionSuccessful();
                    return ids;
                }
                finally {
                    FavoriteTrackDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object insertItemsSuspend(final List<? extends FavoriteTrack> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FavoriteTrackDao.this.database.beginTransaction();
                try {
                    // handleMultiple binds and runs the update once per element inside this single
                    // transaction. An abort on any element therefore also discards the updates
                    // already applied to earlier elements.
                    FavoriteTrackDao.this.updateAdapter.handleMultiple(list);
                    FavoriteTrackDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteTrackDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public void insertItems(final List<? extends FavoriteTrack> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Blocking form of insertItemsSuspend, with the same one-transaction rule for the
            // whole list.
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public Object deleteTrackSummaries(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction begins and released in
                // finally after it ends, so it returns to reuse whether the delete succeeds or
                // throws.
                final SupportSQLiteStatement statement = FavoriteTrackDao.this.deleteAllStatement.acquire();
                FavoriteTrackDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FavoriteTrackDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteTrackDao.this.database.endTransaction();
                    FavoriteTrackDao.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }
    
    @Override
    public Flow<FavoriteTrack> observeTrackSummary(final String brisCode, final TrackType trackType) {
        // The argument 2 must equal the number of placeholders. The pooled query is bound once
        // here and reused by every run of the callable below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteTrack WHERE brisCode = ? AND trackType = ?", 2);
        // A null brisCode binds NULL, which the = comparison never matches, so the Flow then emits
        // null.
        if (brisCode == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, brisCode);
        }
        statement.bindLong(2, (long)TrackTypeConverter.toInt(trackType));
        // Naming FavoriteTrack subscribes the Flow to invalidations of that table: each write to
        // it re-runs call and emits a fresh result. The false flag means the read is not wrapped
        // in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "FavoriteTrack" }, new Callable<FavoriteTrack>() {
            @Override
            protected void finalize() {
                // The query is returned to the pool only when the callable is collected, because
                // every invalidation re-runs call with the same bound statement.
                statement.release();
            }
            
            @Override
            public FavoriteTrack call() throws Exception {
                final Cursor c = DBUtil.query(FavoriteTrackDao.this.database, statement, false, null);
                try {
                    final int indexOfBrisCode = CursorUtil.getColumnIndexOrThrow(c, "brisCode");
                    final int indexOfTrackType = CursorUtil.getColumnIndexOrThrow(c, "trackType");
                    FavoriteTrack favoriteTrack;
                    // Only the first row is read. When the cursor is empty, the emitted value is
                    // null rather than an exception.
                    if (c.moveToFirst()) {
                        String code;
                        if (c.isNull(indexOfBrisCode)) {
                            code = null;
                        }
                        else {
                            code = c.getString(indexOfBrisCode);
                        }
                        favoriteTrack = new FavoriteTrack(code, TrackTypeConverter.fromInt(c.getInt(indexOfTrackType)));
                    }
                    else {
                        favoriteTrack = null;
                    }
                    return favoriteTrack;
                }
                finally {
                    c.close();
                }
            }
        });
    }
    
    @Override
    public long indexOf(final FavoriteTrack favoriteTrack) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row because its key was
            // already present.
            final long id = this.insertAdapter.insertAndReturnId(favoriteTrack);
            this.database.setTransactionSuccessful();
            return id;
        }
        finally {
            this.database.endTransaction();
        }
    }

    // BaseDao's updateItem is the same single-row update as insertItemSuspend.
    @Override
    public Object updateItem(final FavoriteTrack item, final Continuation<? super Unit> $completion) {
        return insertItemSuspend(item, $completion);
    }
}
