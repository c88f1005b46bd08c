/*
 * Reads and writes `DamSireDetails` rows as HorseInfo objects, using Room on the RoomDatabase
 * passed to the constructor. The constructor prepares one statement holder per operation: an
 * insert that skips clashing rows, a delete and an update keyed on (sireDamId, dalteriaType), and
 * a shared DELETE that keeps only rows with one raceDate. Blocking methods check they are not
 * inside a suspending transaction, then run their statement between beginTransaction and
 * endTransaction on the caller's thread. Suspend methods hand the same work to
 * CoroutinesRoom.execute, which suspends the caller until it finishes. DalteriaType is stored as
 * text through DalteriaType.toString and read back with fromString, so the two must agree.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import app.dalteria.HorseInfo;

import com.zalrolin.android.data.enums.dalteria.DalteriaType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `DamSireDetails` table. Delete and update find a row by the pair (sireDamId,
 * dalteriaType); raceDate is not part of that key.
 */
public final class DamSireDetailsDao extends DalteriaDao {
    /**
     * The single database that every statement, transaction and query in this class runs against.
     */
    private final RoomDatabase database;

    /**
     * Binds all 14 columns of a HorseInfo in the order of the INSERT column list. Because of OR
     * IGNORE, a row that clashes with an existing key or constraint is skipped rather than raising
     * an error, and the insert then reports -1 as its id.
     */
    private final EntityInsertionAdapter<HorseInfo> insertionAdapter;

    /**
     * Removes the row whose sireDamId and dalteriaType equal the entity's. Only those two values
     * are bound, so the other fields of the entity play no part in the match.
     */
    private final EntityDeletionOrUpdateAdapter<HorseInfo> deleteAdapter;

    /**
     * Rewrites every column of the row found by the entity's (sireDamId, dalteriaType). Parameters
     * 1 to 14 carry the new values and 15 to 16 the key. With OR ABORT, a constraint clash undoes
     * this statement and throws.
     */
    private final EntityDeletionOrUpdateAdapter<HorseInfo> updateAdapter;

    /**
     * Compiled once and reused by deleteByKey through acquire and release; its one parameter is
     * the raceDate to keep.
     */
    private final SharedSQLiteStatement deleteByDateStatement;

    /**
     * Only builds the statement holders; no SQL runs until a method below uses one of them.
     */
    public DamSireDetailsDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HorseInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `DamSireDetails` (`sireDamId`,`dalteriaType`,`raceDate`,`horseName`,`sireName`,`damName`,`damSireName`,`color`,`sexDescription`,`foaling`,`breeder`,`whereBred`,`racePerformance`,`firstStart`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HorseInfo entity) {
                // Parameter indexes 1 to 14 must follow the column list in createQuery.
                // getDalteriaId fills the sireDamId column.
                statement.bindLong(1, entity.getDalteriaId());
                // A null from the converter is bound as SQL NULL. Such a row can be stored, but
                // `dalteriaType = ?` never matches NULL, so the delete, update and lookup in
                // this class cannot reach it later.
                final String _tmpT = DalteriaType.toString(entity.getType());
                if (_tmpT == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmpT);
                }
                // Every later text column follows the same rule: a null getter result is stored as
                // SQL NULL, and any other value as text.
                if (entity.getRaceDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRaceDate());
                }
                if (entity.getHorseName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHorseName());
                }
                if (entity.getSireName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSireName());
                }
                if (entity.getDamName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDamName());
                }
                if (entity.getDamSireName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDamSireName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColor());
                }
                if (entity.getSexDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSexDescription());
                }
                if (entity.getFoaling() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFoaling());
                }
                if (entity.getBreeder() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getBreeder());
                }
                if (entity.getWhereBred() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getWhereBred());
                }
                if (entity.getRacePerformance() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRacePerformance());
                }
                if (entity.getFirstStart() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getFirstStart());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HorseInfo>(database) {
            @Override
            public String createQuery() {
                // Only the key pair is in the WHERE clause. A HorseInfo whose raceDate or text
                // fields differ from the stored row still removes that row.
                return "DELETE FROM `DamSireDetails` WHERE `sireDamId` = ? AND `dalteriaType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HorseInfo entity) {
                statement.bindLong(1, entity.getDalteriaId());
                final String _tmpT = DalteriaType.toString(entity.getType());
                if (_tmpT == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmpT);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HorseInfo>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `DamSireDetails` SET `sireDamId` = ?,`dalteriaType` = ?,`raceDate` = ?,`horseName` = ?,`sireName` = ?,`damName` = ?,`damSireName` = ?,`color` = ?,`sexDescription` = ?,`foaling` = ?,`breeder` = ?,`whereBred` = ?,`racePerformance` = ?,`firstStart` = ? WHERE `sireDamId` = ? AND `dalteriaType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HorseInfo entity) {
                // Parameters 1 and 2 set the key columns to the same values that 15 and 16 match
                // on, so this statement never moves a row to a new key.
                statement.bindLong(1, entity.getDalteriaId());
                final String _tmpT = DalteriaType.toString(entity.getType());
                if (_tmpT == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmpT);
                }
                if (entity.getRaceDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRaceDate());
                }
                if (entity.getHorseName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHorseName());
                }
                if (entity.getSireName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSireName());
                }
                if (entity.getDamName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDamName());
                }
                if (entity.getDamSireName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDamSireName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColor());
                }
                if (entity.getSexDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSexDescription());
                }
                if (entity.getFoaling() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFoaling());
                }
                if (entity.getBreeder() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getBreeder());
                }
                if (entity.getWhereBred() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getWhereBred());
                }
                if (entity.getRacePerformance() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRacePerformance());
                }
                if (entity.getFirstStart() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getFirstStart());
                }
                // The WHERE key is bound last, from the same getters as parameters 1 and 2. If no
                // stored row has this key, the update changes nothing and raises no error.
                statement.bindLong(15, entity.getDalteriaId());
                final String _tmpT_1 = DalteriaType.toString(entity.getType());
                if (_tmpT_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmpT_1);
                }
            }
        };
        this.deleteByDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With `<>`, rows whose raceDate equals the bound value are kept and all others
                // are deleted. For example, with "X" bound, rows dated "X" stay and rows dated "Y"
                // go. Rows whose raceDate is NULL also stay, because a comparison with NULL is
                // never true.
                return "DELETE FROM DamSireDetails WHERE raceDate <> ?";
            }
        };
    }

    /**
     * The list is empty because DalteriaType is converted through its own static methods, not
     * through a registered converter class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long indexOf(final HorseInfo info) {
        // Throws if the calling thread is inside a suspending transaction, where opening a
        // blocking one here is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row's id, or -1 when OR IGNORE skipped the row. The work commits
            // only if setTransactionSuccessful is reached; a throw rolls it back in finally.
            final long _result = insertionAdapter.insertAndReturnId(info);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object insertIfMissingSuspend(final HorseInfo data, Continuation<? super Unit> cont) {
        // Runs DalteriaDao's own insertIfMissingSuspend inside one withTransaction block, so every
        // statement it issues commits or rolls back together.
        return RoomDatabaseKt.withTransaction(database, (continuation) -> super.insertIfMissingSuspend(data, continuation), cont);
    }

    @Override
    public Object insertItemSuspend(final HorseInfo info, Continuation<? super Unit> cont) {
        // Applies updateAdapter, so this rewrites the row with the same (sireDamId, dalteriaType)
        // and adds nothing when no such row exists. The true argument tells CoroutinesRoom.execute
        // that the work runs in a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns the count of rows changed, which is dropped here. A missing
                    // row therefore goes unreported.
                    updateAdapter.handle(info);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    @Override
    public void insertItem(final HorseInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> indexesOf(final List<? extends HorseInfo> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object lookupIndices(final List<? extends HorseInfo> items,
                                Continuation<? super List<Long>> cont) {
        // Inserts the items rather than only reading them. The result is the same per-item id list
        // as indexesOf, produced inside a suspend call.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    @Override
    public Object insertItemsSuspend(final List<? extends HorseInfo> items,
                                     Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Updates each item by its key inside one transaction. An empty list changes
                    // nothing, and a throw on any item rolls back the updates already applied.
                    updateAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    @Override
    public void insertItems(final List<? extends HorseInfo> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object deleteByKey(final String key, Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction opens. It is
                // released in finally, so a later call can reuse it even after a failure.
                final SupportSQLiteStatement _stmt = deleteByDateStatement.acquire();
                if (key == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, key);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByDateStatement.release(_stmt);
                }
            }
        }, cont);
    }

    @Override
    public Object findByType(final long sireDamId, final DalteriaType type,
                             final String raceDate, Continuation<? super HorseInfo> cont) {
        final String _sql = "SELECT * From DamSireDetails WHERE sireDamId = ? AND dalteriaType = ? AND raceDate = ?";
        // The query object comes from a shared pool with room for 3 arguments. It is bound here on
        // the calling thread and released after the read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sireDamId);
        _argIndex = 2;
        final String _tmp = DalteriaType.toString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (raceDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, raceDate);
        }
        // Lets the read stop early if the calling coroutine is cancelled while the query runs.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for this read-only query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<HorseInfo>() {
            @Override
            public HorseInfo call() throws Exception {
                // With false, the cursor is read in place rather than first copied into memory.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each column index is looked up once by name, so the reads below work
                    // whatever order SELECT * returns. A missing column throws.
                    final int _cursorIndexOfSireDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
                    final int _cursorIndexOfDalteriaType = CursorUtil.getColumnIndexOrThrow(_cursor, "dalteriaType");
                    final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
                    final int _cursorIndexOfHorseName = CursorUtil.getColumnIndexOrThrow(_cursor, "horseName");
                    final int _cursorIndexOfSireName = CursorUtil.getColumnIndexOrThrow(_cursor, "sireName");
                    final int _cursorIndexOfDamName = CursorUtil.getColumnIndexOrThrow(_cursor, "damName");
                    final int _cursorIndexOfDamSireName = CursorUtil.getColumnIndexOrThrow(_cursor, "damSireName");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfSexDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sexDescription");
                    final int _cursorIndexOfFoaling = CursorUtil.getColumnIndexOrThrow(_cursor, "foaling");
                    final int _cursorIndexOfBreeder = CursorUtil.getColumnIndexOrThrow(_cursor, "breeder");
                    final int _cursorIndexOfWhereBred = CursorUtil.getColumnIndexOrThrow(_cursor, "whereBred");
                    final int _cursorIndexOfRacePerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "racePerformance");
                    final int _cursorIndexOfFirstStart = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStart");
                    final HorseInfo _result;
                    // Only the first row is read. If several rows match, the rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpSireDamId;
                        _tmpSireDamId = _cursor.getLong(_cursorIndexOfSireDamId);
                        final DalteriaType _tmpDalteriaType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDalteriaType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDalteriaType);
                        }
                        // A NULL stored type reaches fromString as null.
                        _tmpDalteriaType = DalteriaType.fromString(_tmp_1);
                        final String _tmpRaceDate;
                        if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                            _tmpRaceDate = null;
                        } else {
                            _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
                        }
                        final String _tmpHorseName;
                        if (_cursor.isNull(_cursorIndexOfHorseName)) {
                            _tmpHorseName = null;
                        } else {
                            _tmpHorseName = _cursor.getString(_cursorIndexOfHorseName);
                        }
                        final String _tmpSireName;
                        if (_cursor.isNull(_cursorIndexOfSireName)) {
                            _tmpSireName = null;
                        } else {
                            _tmpSireName = _cursor.getString(_cursorIndexOfSireName);
                        }
                        final String _tmpDamName;
                        if (_cursor.isNull(_cursorIndexOfDamName)) {
                            _tmpDamName = null;
                        } else {
                            _tmpDamName = _cursor.getString(_cursorIndexOfDamName);
                        }
                        final String _tmpDamSireName;
                        if (_cursor.isNull(_cursorIndexOfDamSireName)) {
                            _tmpDamSireName = null;
                        } else {
                            _tmpDamSireName = _cursor.getString(_cursorIndexOfDamSireName);
                        }
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpSexDescription;
                        if (_cursor.isNull(_cursorIndexOfSexDescription)) {
                            _tmpSexDescription = null;
                        } else {
                            _tmpSexDescription = _cursor.getString(_cursorIndexOfSexDescription);
                        }
                        final String _tmpFoaling;
                        if (_cursor.isNull(_cursorIndexOfFoaling)) {
                            _tmpFoaling = null;
                        } else {
                            _tmpFoaling = _cursor.getString(_cursorIndexOfFoaling);
                        }
                        final String _tmpBreeder;
                        if (_cursor.isNull(_cursorIndexOfBreeder)) {
                            _tmpBreeder = null;
                        } else {
                            _tmpBreeder = _cursor.getString(_cursorIndexOfBreeder);
                        }
                        final String _tmpWhereBred;
                        if (_cursor.isNull(_cursorIndexOfWhereBred)) {
                            _tmpWhereBred = null;
                        } else {
                            _tmpWhereBred = _cursor.getString(_cursorIndexOfWhereBred);
                        }
                        final String _tmpRacePerformance;
                        if (_cursor.isNull(_cursorIndexOfRacePerformance)) {
                            _tmpRacePerformance = null;
                        } else {
                            _tmpRacePerformance = _cursor.getString(_cursorIndexOfRacePerformance);
                        }
                        final String _tmpFirstStart;
                        if (_cursor.isNull(_cursorIndexOfFirstStart)) {
                            _tmpFirstStart = null;
                        } else {
                            _tmpFirstStart = _cursor.getString(_cursorIndexOfFirstStart);
                        }
                        // The constructor arguments follow the table's column order: the key pair,
                        // then raceDate, then the eleven text fields.
                        _result = new HorseInfo(_tmpSireDamId, _tmpDalteriaType, _tmpRaceDate, _tmpHorseName, _tmpSireName, _tmpDamName, _tmpDamSireName, _tmpColor, _tmpSexDescription, _tmpFoaling, _tmpBreeder, _tmpWhereBred, _tmpRacePerformance, _tmpFirstStart);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Both the cursor and the pooled query are freed whether the read succeeded or
                    // threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, cont);
    }

    // BaseDao's updateItem is the same single-row update as insertItemSuspend.
    @Override
    public Object updateItem(final HorseInfo item, final Continuation<? super Unit> $completion) {
        return insertItemSuspend(item, $completion);
    }
}
