/*
 * Reads and writes `Start` rows, each holding one HandicapStats.HorseStats with its starts, wins,
 * places, shows, earnings and fourth count, using Room on the given RoomDatabase. The constructor
 * prepares an insert that skips clashing rows, plus a delete and an update keyed on six columns.
 * Blocking methods run their statement inside an explicit transaction on the caller's thread, and
 * suspend methods pass the same work to CoroutinesRoom.execute. observeDalteriaRecords returns a
 * Flow that runs its query again whenever the `Start` table changes. The bind order differs
 * between statements, so each bind method must be checked against its own SQL text.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dalteria.HandicapStats;

import com.zalrolin.android.data.enums.dalteria.DalteriaType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `Start` table. A row is identified by six columns: horseId, brisCode,
 * raceNumber, programNumber, name and dalteriaType.
 */
public final class StartDao extends DalteriaRecordDao {
    /**
     * The single database that every statement, transaction and Flow in this class uses.
     */
    private final RoomDatabase database;

    /**
     * Writes all 13 columns. With OR IGNORE, a row that clashes with an existing key is dropped,
     * and the insert reports -1 as its id.
     */
    private final EntityInsertionAdapter<HandicapStats.HorseStats> insertionAdapter;

    /**
     * Matches on all six key columns. If any bound key value is null, the WHERE can never be true,
     * so that row cannot be removed this way.
     */
    private final EntityDeletionOrUpdateAdapter<HandicapStats.HorseStats> deleteAdapter;

    /**
     * Sets all 13 columns from parameters 1 to 13 on the row whose six key columns equal
     * parameters 14 to 19. With OR ABORT, a constraint clash undoes the statement and throws.
     */
    private final EntityDeletionOrUpdateAdapter<HandicapStats.HorseStats> updateAdapter;

    /**
     * Only builds the three statement holders; no SQL runs here.
     */
    public StartDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HandicapStats.HorseStats>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `Start` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`dalteriaType`,`name`,`count`,`win`,`place`,`show`,`earnings`,`earningsShort`,`fourth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HandicapStats.HorseStats entity) {
                // Positions 1 to 13 follow the column list in the INSERT text. Here
                // dalteriaType is bound at 5, before name at 6.
                statement.bindLong(1, entity.getHorseId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrisCode());
                }
                statement.bindLong(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramNumber());
                }
                final String _tmpT = DalteriaType.toString(entity.getDalteriaType());
                if (_tmpT == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmpT);
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                // The count, win, place and show columns take getStarts, getWins, getPlaces and
                // getShows, in that order.
                statement.bindLong(7, entity.getStarts());
                statement.bindLong(8, entity.getWins());
                statement.bindLong(9, entity.getPlaces());
                statement.bindLong(10, entity.getShows());
                if (entity.getEarnings() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getEarnings());
                }
                if (entity.getLongEarnings() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getLongEarnings());
                }
                // fourth is the only nullable number. A null Integer binds NULL, and any other
                // value is bound through intValue.
                if (entity.getFourthCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getFourthCount().intValue());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats.HorseStats>(database) {
            @Override
            public String createQuery() {
                // The WHERE order here (name before dalteriaType) fixes the bind positions used in
                // the bind method below.
                return "DELETE FROM `Start` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ? AND `dalteriaType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HandicapStats.HorseStats entity) {
                statement.bindLong(1, entity.getHorseId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrisCode());
                }
                statement.bindLong(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramNumber());
                }
                // In this statement name comes before dalteriaType (positions 5 and 6), the
                // reverse of the insert. Bind indexes follow the SQL text, not the table layout.
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                final String _tmpT = DalteriaType.toString(entity.getDalteriaType());
                if (_tmpT == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpT);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats.HorseStats>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Start` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`dalteriaType` = ?,`name` = ?,`count` = ?,`win` = ?,`place` = ?,`show` = ?,`earnings` = ?,`earningsShort` = ?,`fourth` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ? AND `dalteriaType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, final HandicapStats.HorseStats entity) {
                // Parameters 1 to 13 set the columns in the same order as the insert, with
                // dalteriaType at 5 and name at 6.
                statement.bindLong(1, entity.getHorseId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrisCode());
                }
                statement.bindLong(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramNumber());
                }
                final String _tmpT = DalteriaType.toString(entity.getDalteriaType());
                if (_tmpT == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmpT);
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                statement.bindLong(7, entity.getStarts());
                statement.bindLong(8, entity.getWins());
                statement.bindLong(9, entity.getPlaces());
                statement.bindLong(10, entity.getShows());
                if (entity.getEarnings() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getEarnings());
                }
                if (entity.getLongEarnings() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getLongEarnings());
                }
                if (entity.getFourthCount() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getFourthCount().intValue());
                }
                // Parameters 14 to 19 repeat the entity's key in WHERE order (horseId, brisCode,
                // raceNumber, programNumber, name, dalteriaType). The key is written back
                // unchanged, and an entity with no matching row changes nothing.
                statement.bindLong(14, entity.getHorseId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getBrisCode());
                }
                statement.bindLong(16, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getProgramNumber());
                }
                if (entity.getName() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getName());
                }
                final String _tmpT_1 = DalteriaType.toString(entity.getDalteriaType());
                if (_tmpT_1 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmpT_1);
                }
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
    public long indexOf(final HandicapStats.HorseStats horseStats) {
        // Throws if the calling thread is inside a suspending transaction, where a blocking
        // transaction is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row's id, or -1 when OR IGNORE skipped it. A throw skips
            // setTransactionSuccessful, so endTransaction rolls back.
            final long _result = insertionAdapter.insertAndReturnId(horseStats);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object insertItemSuspend(final HandicapStats.HorseStats horseStatsItem,
                              Continuation<? super Unit> cont) {
        // Applies updateAdapter, so this rewrites the row with the same six-column key and adds
        // nothing when no such row exists. The true argument marks the work as running in a
        // transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(horseStatsItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    @Override
    public void insertItem(final HandicapStats.HorseStats horseStats) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(horseStats);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Long> indexesOf(final List<? extends HandicapStats.HorseStats> starts) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final List<Long> _result = insertionAdapter.insertAndReturnIdsList(starts);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object lookupIndices(final List<? extends HandicapStats.HorseStats> starts,
                                Continuation<? super List<Long>> cont) {
        // Inserts rather than only reading, and returns the same per-item ids as indexesOf from
        // inside a suspend call.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(starts);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    @Override
    public Object insertItemsSuspend(final List<? extends HandicapStats.HorseStats> starts,
                                     Continuation<? super Unit> cont) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Updates each item by key in one transaction. A throw on any item rolls back
                    // the earlier updates, and an empty list changes nothing.
                    updateAdapter.handleMultiple(starts);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    @Override
    public Object insertAllIfMissingSuspend(final List<? extends HandicapStats.HorseStats> horseStats,
                                            Continuation<? super Unit> cont) {
        // Runs DalteriaRecordDao's own insertAllIfMissingSuspend inside one withTransaction block,
        // so all statements it issues commit or roll back together.
        return RoomDatabaseKt.withTransaction(database, (continuation) -> super.insertAllIfMissingSuspend(horseStats, continuation), cont);
    }

    @Override
    public void insertItems(final List<? extends HandicapStats.HorseStats> horseStats) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(horseStats);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flow<List<HandicapStats.HorseStats>> observeDalteriaRecords(final long horseId,
                                                                            final String brisCode, final int raceNumber,
                                                                            final String programNumber, final DalteriaType dalteriaType) {
        final String _sql = "SELECT * From Start WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND dalteriaType =?";
        // The query is bound once, here, and reused by every run of the Flow, so its arguments
        // stay fixed for as long as the Flow lives.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, horseId);
        _argIndex = 2;
        if (brisCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, brisCode);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, raceNumber);
        _argIndex = 4;
        if (programNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programNumber);
        }
        _argIndex = 5;
        final String _tmp = DalteriaType.toString(dalteriaType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The table array makes `Start` the watched table. Any write to it runs call() again and
        // emits a fresh list. false means each run reads outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Start"}, new Callable<List<HandicapStats.HorseStats>>() {
            @Override
            public List<HandicapStats.HorseStats> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
                    final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
                    final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
                    final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
                    final int _cursorIndexOfDalteriaType = CursorUtil.getColumnIndexOrThrow(_cursor, "dalteriaType");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfWin = CursorUtil.getColumnIndexOrThrow(_cursor, "win");
                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
                    final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
                    final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
                    final int _cursorIndexOfEarningsShort = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsShort");
                    final int _cursorIndexOfFourth = CursorUtil.getColumnIndexOrThrow(_cursor, "fourth");
                    // The list is sized to the row count, so it never has to grow. No matching
                    // rows gives an empty list, never null.
                    final List<HandicapStats.HorseStats> _result = new ArrayList<HandicapStats.HorseStats>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpHorseId;
                        _tmpHorseId = _cursor.getLong(_cursorIndexOfHorseId);
                        final String _tmpBrisCode;
                        if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                            _tmpBrisCode = null;
                        } else {
                            _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
                        }
                        final int _tmpRaceNumber;
                        _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
                        final String _tmpProgramNumber;
                        if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
                            _tmpProgramNumber = null;
                        } else {
                            _tmpProgramNumber = _cursor.getString(_cursorIndexOfProgramNumber);
                        }
                        final DalteriaType _tmpDalteriaType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDalteriaType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDalteriaType);
                        }
                        _tmpDalteriaType = DalteriaType.fromString(_tmp);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpCount;
                        // The count column supplies the starts value passed to the constructor.
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final int _tmpWin;
                        _tmpWin = _cursor.getInt(_cursorIndexOfWin);
                        final int _tmpPlace;
                        _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
                        final int _tmpShow;
                        _tmpShow = _cursor.getInt(_cursorIndexOfShow);
                        final String _tmpEarnings;
                        if (_cursor.isNull(_cursorIndexOfEarnings)) {
                            _tmpEarnings = null;
                        } else {
                            _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
                        }
                        final String _tmpEarningsShort;
                        if (_cursor.isNull(_cursorIndexOfEarningsShort)) {
                            _tmpEarningsShort = null;
                        } else {
                            _tmpEarningsShort = _cursor.getString(_cursorIndexOfEarningsShort);
                        }
                        // Read as Integer so a stored NULL stays null; getInt alone would turn
                        // NULL into 0.
                        final Integer _tmpFourth;
                        if (_cursor.isNull(_cursorIndexOfFourth)) {
                            _tmpFourth = null;
                        } else {
                            _tmpFourth = _cursor.getInt(_cursorIndexOfFourth);
                        }
                        // Constructor arguments follow the table's column order, with dalteriaType
                        // before name as in the insert.
                        _result.add(new HandicapStats.HorseStats(_tmpHorseId, _tmpBrisCode, _tmpRaceNumber, _tmpProgramNumber, _tmpDalteriaType, _tmpName, _tmpCount, _tmpWin, _tmpPlace, _tmpShow, _tmpEarnings, _tmpEarningsShort, _tmpFourth));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run. The query stays bound for the next
                    // time the Flow runs.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when this Callable is finalized, since each
                // run of the Flow reuses it and there is no fixed last run.
                _statement.release();
            }
        });
    }

    // BaseDao's updateItem is the same single-row update as insertItemSuspend.
    @Override
    public Object updateItem(final HandicapStats.HorseStats item, final Continuation<? super Unit> $completion) {
        return insertItemSuspend(item, $completion);
    }
}
