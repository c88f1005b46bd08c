/*
 * Stores and looks up per-race trainer summary rows in the Trainer table through Room. The
 * constructor builds an insert that skips conflicts, delete and update adapters keyed on personId,
 * brisCode, raceNumber and programNumber, and a shared statement that prunes rows by raceDate.
 * Blocking methods run their transaction on the calling thread, while suspend variants go through
 * CoroutinesRoom and finish through the continuation. insertItem, insertItems, insertItemSuspend
 * and insertItemsSuspend run the UPDATE adapter; indexOf, indexesOf and lookupIndices are the
 * methods that add rows.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.dalteria.DalteriaStats;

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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrainerDao extends ResultSummaryDao {
    private final RoomDatabase database;
    /**
     * Used only by indexOf, indexesOf and lookupIndices.
     */
    private final EntityInsertionAdapter<DalteriaStats.TrainerStats> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<DalteriaStats.TrainerStats> deleteAdapter;
    /**
     * Used by insertItem, insertItems, insertItemSuspend, insertItemsSuspend and, through
     * insertItemSuspend, updateItem. An entity with no matching key row changes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<DalteriaStats.TrainerStats> updateAdapter;
    /**
     * A reused compiled DELETE for deleteResultSummaries. Each run must acquire it and then
     * release it, so the shared statement is free for the next caller.
     */
    private final SharedSQLiteStatement deleteByRaceDateStatement;

    public TrainerDao(RoomDatabase database) {
        this.database = database;

        this.insertAdapter = new EntityInsertionAdapter<DalteriaStats.TrainerStats>(database) {
            // The seven placeholders follow the column list in createQuery. Column 1, personId, is
            // filled from getDate(), and the update and delete binds use the same getter for that
            // key.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DalteriaStats.TrainerStats stats) {
                supportSQLiteStatement.bindLong(1, stats.getDate());
                if (stats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, stats.getBrisCode());
                }

                supportSQLiteStatement.bindLong(3, stats.getRaceNumber());
                if (stats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, stats.getProgramNumber());
                }

                // name, statsDuration and raceDate are nullable and become SQL NULL when missing.
                if (stats.getName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, stats.getName());
                }

                if (stats.getStatsDuration() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, stats.getStatsDuration());
                }

                if (stats.getRaceDate() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, stats.getRaceDate());
                }
            }

            // OR IGNORE means a summary whose key already exists keeps the stored row, including
            // its old name, statsDuration and raceDate, and its returned id is -1.
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `Trainer` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
            }
         };

        // Deletes by the four key columns in the order bound below. Because the WHERE uses `=`, a
        // null brisCode or programNumber matches no row.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DalteriaStats.TrainerStats>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DalteriaStats.TrainerStats stats) {
                supportSQLiteStatement.bindLong(1, stats.getDate());
                if (stats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                   supportSQLiteStatement.bindString(2, stats.getBrisCode());
                }

                supportSQLiteStatement.bindLong(3, stats.getRaceNumber());
                if (stats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, stats.getProgramNumber());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `Trainer` WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
            }
        };

        // SET rewrites all seven columns, and WHERE then finds the row by the key bound again at 8
        // to 11. Each placeholder takes its own value, so the key is bound twice.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DalteriaStats.TrainerStats>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DalteriaStats.TrainerStats stats) {
                 supportSQLiteStatement.bindLong(1, stats.getDate());
                 if (stats.getBrisCode() == null) {
                     supportSQLiteStatement.bindNull(2);
                 } else {
                     supportSQLiteStatement.bindString(2, stats.getBrisCode());
                 }

                 supportSQLiteStatement.bindLong(3, stats.getRaceNumber());
                 if (stats.getProgramNumber() == null) {
                     supportSQLiteStatement.bindNull(4);
                 } else {
                     supportSQLiteStatement.bindString(4, stats.getProgramNumber());
                 }

                 if (stats.getName() == null) {
                     supportSQLiteStatement.bindNull(5);
                 } else {
                     supportSQLiteStatement.bindString(5, stats.getName());
                 }

                 if (stats.getStatsDuration() == null) {
                     supportSQLiteStatement.bindNull(6);
                 } else {
                     supportSQLiteStatement.bindString(6, stats.getStatsDuration());
                 }

                 if (stats.getRaceDate() == null) {
                     supportSQLiteStatement.bindNull(7);
                 } else {
                     supportSQLiteStatement.bindString(7, stats.getRaceDate());
                 }

                 supportSQLiteStatement.bindLong(8, stats.getDate());
                 if (stats.getBrisCode() == null) {
                     supportSQLiteStatement.bindNull(9);
                 } else {
                     supportSQLiteStatement.bindString(9, stats.getBrisCode());
                 }

                 supportSQLiteStatement.bindLong(10, stats.getRaceNumber());
                 if (stats.getProgramNumber() == null) {
                     supportSQLiteStatement.bindNull(11);
                 } else {
                      supportSQLiteStatement.bindString(11, stats.getProgramNumber());
                 }
            }

            // OR ABORT makes a constraint violation throw. The caller's transaction then rolls
            // back, because setTransactionSuccessful is never reached.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Trainer` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
            }
        };

        // Deletes every row whose raceDate differs from the bound date. For example, with rows
        // dated X and Y and X passed in, only the Y rows go. A comparison with NULL is never true,
        // so rows with a NULL raceDate survive and a null argument deletes nothing.
        this.deleteByRaceDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Trainer WHERE raceDate <> ?";
            }
        };
    }

    /**
     * No converter classes are registered, since every column here maps directly to a string or a
     * number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Calls the parent's insertIfMissingSuspend directly, so the override below can wrap it in a
     * transaction without calling itself again.
     */
    private Object upsertSuspendBody(DalteriaStats.TrainerStats stats, Continuation continuation) {
        return super.insertIfMissingSuspend(stats, continuation);
    }

    // Runs the inherited implementation inside a single database transaction.
    @Override  // app.dao.ResultSummaryDao
    public Object insertIfMissingSuspend(DalteriaStats.TrainerStats stats, Continuation<? super Unit> continuation) {
        // withTransaction passes its own continuation to the body, so the parent's work commits or
        // rolls back as one unit.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertSuspendBody(stats, transactionContinuation), continuation);
    }

    /**
     * Blocking single-row UPDATE by key. assertNotSuspendingTransaction throws if a suspending
     * transaction is active, so coroutine and blocking transactions are not mixed.
     */
    @Override  // app.dao.ResultSummaryDao
    public void insertItem(DalteriaStats.TrainerStats stats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handle(stats);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking batch insert returning one row id per entity, in input order, with -1 for any
     * entity skipped by OR IGNORE. All rows commit together or none do.
     */
    @Override  // app.dao.ResultSummaryDao
    public List<Long> indexesOf(List<? extends DalteriaStats.TrainerStats> trainerStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            List<Long> result = this.insertAdapter.insertAndReturnIdsList(trainerStats);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Suspending form of indexesOf, run as a transaction on Room's transaction executor, with the
     * id list passed back through the continuation.
     */
    @Override  // app.dao.ResultSummaryDao
    public Object lookupIndices(List<? extends DalteriaStats.TrainerStats> trainerStats, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();

                try {
                    List<Long> indices = insertAdapter.insertAndReturnIdsList(trainerStats);
                    database.setTransactionSuccessful();

                    return indices;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending batch UPDATE. Every entity is handled in one transaction, so an ABORT on any one
     * rolls back the updates already made to the others.
     */
    @Override  // app.dao.ResultSummaryDao
    public Object insertItemsSuspend(List<? extends DalteriaStats.TrainerStats> trainerStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();

                try {
                    updateAdapter.handleMultiple(trainerStats);
                    database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Blocking batch UPDATE in one transaction. An empty list just commits an empty transaction.
     */
    @Override  // app.dao.ResultSummaryDao
    public void insertItems(List<? extends DalteriaStats.TrainerStats> trainerStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handleMultiple(trainerStats);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Keeps only the summaries for raceDate by deleting every other dated row, as described on the
     * shared statement. The row count from executeUpdateDelete is dropped and the caller receives
     * Unit.
     */
    @Override  // app.dao.ResultSummaryDao
    public Object deleteResultSummaries(final String raceDate, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction begins. The finally
                // block releases it only after endTransaction, so a delete that throws still
                // returns it to the pool.
                SupportSQLiteStatement statement = deleteByRaceDateStatement.acquire();
                if (raceDate == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, raceDate);
                }

                database.beginTransaction();

                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByRaceDateStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns only the first matching row, or null when none matches. Every argument is an `=`
     * filter, so a null brisCode, programNumber or raceDate always yields null.
     */
    @Override  // app.dao.ResultSummaryDao
    public Object findResultSummary(long personId, String brisCode, int raceNumber, String programNumber, String raceDate, Continuation<? super DalteriaStats.TrainerStats> continuation) {
        // raceDate is part of the filter, so a summary stored for another date is not found even
        // when the other four key columns match.
        String query = "SELECT * FROM Trainer WHERE personId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 5);
        statement.bindLong(1, personId);
        if (brisCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, brisCode);
        }
        statement.bindLong(3, raceNumber);
        if (programNumber == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, programNumber);
        }
        if (raceDate == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, raceDate);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

        // false means the read opens no transaction; the query is released in finally once the
        // cursor is closed.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<DalteriaStats.TrainerStats>() {
            @Override
            public DalteriaStats.TrainerStats call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    int personIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "personId");
                    int brisCodeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
                    int raceNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
                    int programNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "programNumber");
                    int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int statsDurationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "statsDuration");
                    int raceDateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "raceDate");
                    DalteriaStats.TrainerStats result = null;
                    // moveToFirst returns false on an empty cursor, which leaves result null; any
                    // further rows are ignored.
                    if (cursor.moveToFirst()) {
                        // These locals shadow the method's parameters, so from here on the values
                        // come from the row, not the arguments.
                        long personId = cursor.getLong(personIdIdx);
                        String brisCode = cursor.isNull(brisCodeIdx) ? null : cursor.getString(brisCodeIdx);
                        int raceNumber = cursor.getInt(raceNumberIdx);
                        String programNumber = cursor.isNull(programNumberIdx) ? null : cursor.getString(programNumberIdx);
                        String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                        String statsDuration = cursor.isNull(statsDurationIdx) ? null : cursor.getString(statsDurationIdx);
                        String raceDate = cursor.isNull(raceDateIdx) ? null : cursor.getString(raceDateIdx);

                        result = new DalteriaStats.TrainerStats(personId, brisCode, raceNumber, programNumber, name, statsDuration, raceDate);
                    }

                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking single insert that returns the new row id, or -1 when the key already exists and OR
     * IGNORE skipped the row.
     */
    @Override  // app.dao.ResultSummaryDao
    public long indexOf(DalteriaStats.TrainerStats stats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            long result = this.insertAdapter.insertAndReturnId(stats);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Suspending single-row UPDATE by key, run as a transaction on Room's transaction executor. An
     * entity without a stored row is left absent, and the call still completes with Unit.
     */
    @Override  // app.dao.ResultSummaryDao
    public Object insertItemSuspend(DalteriaStats.TrainerStats stats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();

                try {
                    updateAdapter.handle(stats);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    // BaseDao's updateItem is the same single-row update as insertItemSuspend.
    @Override
    public Object updateItem(final DalteriaStats.TrainerStats item, final Continuation<? super Unit> $completion) {
        return insertItemSuspend(item, $completion);
    }
}
