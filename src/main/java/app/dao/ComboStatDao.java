/*
 * Reads and writes trainer–jockey combo statistic rows in the Room table ComboStatRow, mapping
 * each HandicapStats2.TrainerJockeyComboStats object to seventeen columns. The constructor builds
 * three statement adapters that share the one RoomDatabase. The insert-or-ignore adapter serves
 * the methods that return row ids, the update adapter serves the insertItem and insertItems
 * methods and updateItem, and the delete adapter binds the same seven-column key that the update
 * matches on. Blocking writers open and close their own transaction around the adapter call, while
 * the suspending ones run the same work through CoroutinesRoom.execute or withTransaction. Two
 * readers select the rows for one jockey, trainer, brisCode, race, program number and type,
 * ordered by sortOrder: one is a Flow that re-queries whenever the table changes, and one is a
 * single suspending read.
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

import app.converters.BigDecimalConverter;
import app.dalteria.HandicapStats2;
import app.dalteria.StatsType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every public method here overrides a ResultDao member and works through the three adapter
 * fields, which are set once in the constructor and never reassigned.
 */
public final class ComboStatDao extends ResultDao {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerJockeyComboStats> deleteAdapter;
    private final EntityInsertionAdapter<HandicapStats2.TrainerJockeyComboStats> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerJockeyComboStats> updateAdapter;

    /**
     * The adapters are compiled against the given database, and the same database object is used
     * later for transactions and queries. The insert writes all seventeen columns. The delete and
     * update locate a row by jockeyId, trainerId, brisCode, raceNumber, programNumber, type and
     * category, so runnerId and sireDamId take no part in finding the row.
     */
    public ComboStatDao(final RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR IGNORE means that a row which would break a table constraint is skipped and
        // the existing row is left as it was. The statement raises no error in that case.
        this.insertionAdapter = new EntityInsertionAdapter<HandicapStats2.TrainerJockeyComboStats>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `ComboStatRow` (`runnerId`,`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HandicapStats2.TrainerJockeyComboStats trainerJockeyComboStats) {
                // Positions 1 to 17 must follow the column order written in createQuery exactly,
                // because a shifted index silently stores a value in the wrong column.
                statement.bindLong(1, trainerJockeyComboStats.getRunnerId());
                statement.bindLong(2, trainerJockeyComboStats.getJockeyId());
                statement.bindLong(3, trainerJockeyComboStats.getTrainerId());
                statement.bindLong(4, trainerJockeyComboStats.getSireDamId());
                // Each nullable text field is bound as SQL NULL when absent, because bindString
                // does not accept a null value.
                if (trainerJockeyComboStats.getBrisCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, trainerJockeyComboStats.getBrisCode());
                }
                statement.bindLong(6, trainerJockeyComboStats.getRaceNumber());
                if (trainerJockeyComboStats.getProgramNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, trainerJockeyComboStats.getProgramNumber());
                }
                // The enum is stored as the string from StatsType.nameOf, and the readers turn it
                // back with StatsType.parse. A null name is stored as NULL.
                String typeName = StatsType.nameOf(trainerJockeyComboStats.getType());
                if (typeName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, typeName);
                }
                if (trainerJockeyComboStats.getCategory() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, trainerJockeyComboStats.getCategory());
                }
                // Starts is bound with no null branch, like the four ids and raceNumber, so the
                // getter is expected to yield a value.
                statement.bindLong(10, trainerJockeyComboStats.getStarts());
                if (trainerJockeyComboStats.getWinPercent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, trainerJockeyComboStats.getWinPercent());
                }
                // ROI is kept as text produced by BigDecimalConverter.format, so the readers
                // rebuild it with BigDecimalConverter.parse rather than reading a numeric column.
                String format = BigDecimalConverter.format(trainerJockeyComboStats.getRoi());
                if (format == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, format);
                }
                if (trainerJockeyComboStats.getWins() == null) {
                    statement.bindNull(13);
                } else {
                    // The Integer is widened to long through intValue, because SQLite has one
                    // integer binding. A null Integer becomes NULL instead of being unboxed.
                    statement.bindLong(13, trainerJockeyComboStats.getWins().intValue());
                }
                if (trainerJockeyComboStats.getPlaces() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, trainerJockeyComboStats.getPlaces().intValue());
                }
                if (trainerJockeyComboStats.getShows() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, trainerJockeyComboStats.getShows().intValue());
                }
                if (trainerJockeyComboStats.getEarnings() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, trainerJockeyComboStats.getEarnings());
                }
                if (trainerJockeyComboStats.getSortOrder() == null) {
                    statement.bindNull(17);
                } else {
                    // sortOrder, which both range queries order by.
                    statement.bindLong(17, trainerJockeyComboStats.getSortOrder().intValue());
                }
            }
        };
        // Only the seven key columns are bound, at positions 1 to 7, in the order of the WHERE
        // clause.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerJockeyComboStats>(roomDatabase) {
            @Override
            public String createQuery() {
                // In SQL, a comparison with NULL is never true. So if any of brisCode,
                // programNumber, type or category is null, this WHERE clause matches no row, and
                // the same holds for the update and for both range queries.
                return "DELETE FROM `ComboStatRow` WHERE `jockeyId` = ? AND `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HandicapStats2.TrainerJockeyComboStats trainerJockeyComboStats) {
                statement.bindLong(1, trainerJockeyComboStats.getJockeyId());
                statement.bindLong(2, trainerJockeyComboStats.getTrainerId());
                if (trainerJockeyComboStats.getBrisCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, trainerJockeyComboStats.getBrisCode());
                }
                statement.bindLong(4, trainerJockeyComboStats.getRaceNumber());
                if (trainerJockeyComboStats.getProgramNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, trainerJockeyComboStats.getProgramNumber());
                }
                String typeName = StatsType.nameOf(trainerJockeyComboStats.getType());
                if (typeName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, typeName);
                }
                if (trainerJockeyComboStats.getCategory() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, trainerJockeyComboStats.getCategory());
                }
            }
        };
        // The update adapter backs insertItem, insertItems, their suspending forms and updateItem.
        // It overwrites every column of rows that already hold the object's key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerJockeyComboStats>(roomDatabase) {
            @Override
            public String createQuery() {
                // The statement has twenty-four parameters: 1 to 17 are the new values and 18 to
                // 24 repeat the key. Both sets come from the same object, so the key columns are
                // written back unchanged. For example, an item with jockeyId 5 and trainerId 9 can
                // only rewrite a row whose jockeyId is already 5 and trainerId 9. OR ABORT undoes
                // this one statement if a constraint fails.
                return "UPDATE OR ABORT `ComboStatRow` SET `runnerId` = ?,`jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `jockeyId` = ? AND `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HandicapStats2.TrainerJockeyComboStats trainerJockeyComboStats) {
                // Positions 1 to 17 use the same order and null handling as the insertion
                // adapter's bind, so both writers store identical encodings.
                statement.bindLong(1, trainerJockeyComboStats.getRunnerId());
                statement.bindLong(2, trainerJockeyComboStats.getJockeyId());
                statement.bindLong(3, trainerJockeyComboStats.getTrainerId());
                statement.bindLong(4, trainerJockeyComboStats.getSireDamId());
                if (trainerJockeyComboStats.getBrisCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, trainerJockeyComboStats.getBrisCode());
                }
                statement.bindLong(6, trainerJockeyComboStats.getRaceNumber());
                if (trainerJockeyComboStats.getProgramNumber() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, trainerJockeyComboStats.getProgramNumber());
                }
                String typeName = StatsType.nameOf(trainerJockeyComboStats.getType());
                if (typeName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, typeName);
                }
                if (trainerJockeyComboStats.getCategory() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, trainerJockeyComboStats.getCategory());
                }
                statement.bindLong(10, trainerJockeyComboStats.getStarts());
                if (trainerJockeyComboStats.getWinPercent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, trainerJockeyComboStats.getWinPercent());
                }
                String format = BigDecimalConverter.format(trainerJockeyComboStats.getRoi());
                if (format == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, format);
                }
                if (trainerJockeyComboStats.getWins() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, trainerJockeyComboStats.getWins().intValue());
                }
                if (trainerJockeyComboStats.getPlaces() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, trainerJockeyComboStats.getPlaces().intValue());
                }
                if (trainerJockeyComboStats.getShows() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, trainerJockeyComboStats.getShows().intValue());
                }
                if (trainerJockeyComboStats.getEarnings() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, trainerJockeyComboStats.getEarnings());
                }
                if (trainerJockeyComboStats.getSortOrder() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, trainerJockeyComboStats.getSortOrder().intValue());
                }
                // The WHERE values start at 18 because the SET list uses 17 positions. The key
                // order must match the WHERE clause in createQuery.
                statement.bindLong(18, trainerJockeyComboStats.getJockeyId());
                statement.bindLong(19, trainerJockeyComboStats.getTrainerId());
                if (trainerJockeyComboStats.getBrisCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, trainerJockeyComboStats.getBrisCode());
                }
                statement.bindLong(21, trainerJockeyComboStats.getRaceNumber());
                if (trainerJockeyComboStats.getProgramNumber() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, trainerJockeyComboStats.getProgramNumber());
                }
                // The type name is computed a second time for the WHERE copy, and it gives the
                // same string as position 8.
                String typeName2 = StatsType.nameOf(trainerJockeyComboStats.getType());
                if (typeName2 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, typeName2);
                }
                if (trainerJockeyComboStats.getCategory() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, trainerJockeyComboStats.getCategory());
                }
            }
        };
    }

    /**
     * The empty list reflects that BigDecimalConverter and StatsType are called directly as static
     * helpers in the binds and reads.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The lambda in insertAllIfMissingSuspend calls this helper, so ResultDao's own implementation
     * of insertAllIfMissingSuspend runs inside the transaction started there.
     */
    private Object insertAllIfMissingSuspendInternal(List list, Continuation continuation) {
        return super.insertAllIfMissingSuspend(list, continuation);
    }

    /**
     * The blocking batch insert returns one id per list element, in list order. SQLite's insert
     * call reports -1 for each element that INSERT OR IGNORE skipped. The assert keeps this
     * blocking call from running inside a suspending Room transaction.
     */
    @Override
    public List<Long> indexesOf(List<? extends HandicapStats2.TrainerJockeyComboStats> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // setTransactionSuccessful is reached only when the adapter call returns normally. The
        // finally block calls endTransaction on every path, including when the insert throws.
        try {
            List<Long> ids = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps ResultDao's insertAllIfMissingSuspend in RoomDatabaseKt.withTransaction, so everything
     * that implementation writes commits together or rolls back together. The returned Object is
     * the coroutine result, or the suspension marker.
     */
    @Override
    public Object insertAllIfMissingSuspend(final List<? extends HandicapStats2.TrainerJockeyComboStats> list, Continuation<? super Unit> continuation) {
        final ComboStatDao comboStatDao = this;
        return RoomDatabaseKt.withTransaction(this.database,
                innerContinuation -> comboStatDao.insertAllIfMissingSuspendInternal(list, innerContinuation), continuation);
    }

    /**
     * Updates the whole list in one transaction on Room's transaction executor. If any element's
     * UPDATE OR ABORT throws, endTransaction runs without the success mark, so the updates already
     * made for earlier elements are rolled back too. Elements with no matching key change nothing.
     */
    @Override
    public Object insertItemsSuspend(final List<? extends HandicapStats2.TrainerJockeyComboStats> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ComboStatDao.this.database.beginTransaction();
                try {
                    // handleMultiple returns the number of changed rows, and this method discards
                    // it, returning only Unit.
                    ComboStatDao.this.updateAdapter.handleMultiple(list);
                    ComboStatDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ComboStatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * This is the suspending form of indexesOf. It runs the same insert-or-ignore batch and
     * returns the same per-element ids, with -1 for skipped rows.
     */
    @Override
    public Object lookupIndices(final List<? extends HandicapStats2.TrainerJockeyComboStats> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                ComboStatDao.this.database.beginTransaction();
                try {
                    List<Long> ids = ComboStatDao.this.insertionAdapter.insertAndReturnIdsList(list);
                    ComboStatDao.this.database.setTransactionSuccessful();
                    return ids;
                } finally {
                    ComboStatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The six arguments are bound once into a query that every emission reuses. Passing a null
     * brisCode, programNumber or type binds NULL, which gives an empty list because of the
     * equality rule noted on the delete statement.
     */
    @Override
    public Flow<List<HandicapStats2.TrainerJockeyComboStats>> observeRange(long jockeyId, long trainerId, String brisCode, int raceNumber, String programNumber, StatsType statsType) {
        // The 6 is the number of placeholders the query is acquired with. In SQLite's ascending
        // ORDER BY, NULL sorts before every number, so sortOrder values 3, null and 1 come out as
        // null, 1, 3.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From ComboStatRow WHERE jockeyId = ? AND trainerId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND type = ? ORDER BY sortOrder", 6);
        query.bindLong(1, jockeyId);
        query.bindLong(2, trainerId);
        if (brisCode == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, brisCode);
        }
        query.bindLong(4, raceNumber);
        if (programNumber == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, programNumber);
        }
        String typeName = StatsType.nameOf(statsType);
        if (typeName == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, typeName);
        }
        // createFlow watches the whole ComboStatRow table and runs the callable again after any
        // write to it, even when the changed rows fall outside this range. The false flag means
        // the read does not open a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ComboStatRow"}, new Callable<List<HandicapStats2.TrainerJockeyComboStats>>() {
            @Override
            public List<HandicapStats2.TrainerJockeyComboStats> call() throws Exception {
                // Each run opens a fresh cursor over the same bound query, with no cancellation
                // signal and without copying the cursor first.
                Cursor cursor = DBUtil.query(ComboStatDao.this.database, query, false, null);
                try {
                    // Column positions are looked up by name on every run, so the column order of
                    // SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
                    // before any row is built.
                    int indexOfRunnerId = CursorUtil.getColumnIndexOrThrow(cursor, "runnerId");
                    int indexOfJockeyId = CursorUtil.getColumnIndexOrThrow(cursor, "jockeyId");
                    int indexOfTrainerId = CursorUtil.getColumnIndexOrThrow(cursor, "trainerId");
                    int indexOfSireDamId = CursorUtil.getColumnIndexOrThrow(cursor, "sireDamId");
                    int indexOfBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
                    int indexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
                    int indexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(cursor, "programNumber");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int indexOfStarts = CursorUtil.getColumnIndexOrThrow(cursor, "starts");
                    int indexOfWinPercent = CursorUtil.getColumnIndexOrThrow(cursor, "winPercent");
                    int indexOfRoi = CursorUtil.getColumnIndexOrThrow(cursor, "roi");
                    int indexOfWins = CursorUtil.getColumnIndexOrThrow(cursor, "wins");
                    int indexOfPlaces = CursorUtil.getColumnIndexOrThrow(cursor, "places");
                    int indexOfShows = CursorUtil.getColumnIndexOrThrow(cursor, "shows");
                    int indexOfEarnings = CursorUtil.getColumnIndexOrThrow(cursor, "earnings");
                    int indexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    // The cursor's row count only presizes the list, and the list still grows as
                    // each row is added.
                    List<HandicapStats2.TrainerJockeyComboStats> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowRunnerId = cursor.getLong(indexOfRunnerId);
                        long rowJockeyId = cursor.getLong(indexOfJockeyId);
                        long rowTrainerId = cursor.getLong(indexOfTrainerId);
                        long rowSireDamId = cursor.getLong(indexOfSireDamId);
                        String rowBrisCode = cursor.isNull(indexOfBrisCode) ? null : cursor.getString(indexOfBrisCode);
                        int rowRaceNumber = cursor.getInt(indexOfRaceNumber);
                        String rowProgramNumber = cursor.isNull(indexOfProgramNumber) ? null : cursor.getString(indexOfProgramNumber);
                        // StatsType.parse receives null when the stored type is NULL, so what
                        // rowType becomes then is up to that helper.
                        StatsType rowType = StatsType.parse(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                        String rowCategory = cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory);
                        int rowStarts = cursor.getInt(indexOfStarts);
                        String rowWinPercent = cursor.isNull(indexOfWinPercent) ? null : cursor.getString(indexOfWinPercent);
                        BigDecimal rowRoi = BigDecimalConverter.parse(cursor.isNull(indexOfRoi) ? null : cursor.getString(indexOfRoi));
                        // Wins, places, shows and sortOrder are checked with isNull first, because
                        // getInt returns 0 for a NULL column. Without the check, a missing count
                        // would read back as a real zero.
                        Integer rowWins = cursor.isNull(indexOfWins) ? null : Integer.valueOf(cursor.getInt(indexOfWins));
                        Integer rowPlaces = cursor.isNull(indexOfPlaces) ? null : Integer.valueOf(cursor.getInt(indexOfPlaces));
                        Integer rowShows = cursor.isNull(indexOfShows) ? null : Integer.valueOf(cursor.getInt(indexOfShows));
                        String rowEarnings = cursor.isNull(indexOfEarnings) ? null : cursor.getString(indexOfEarnings);
                        Integer rowSortOrder;
                        if (cursor.isNull(indexOfSortOrder)) {
                            rowSortOrder = null;
                        } else {
                            rowSortOrder = cursor.getInt(indexOfSortOrder);
                        }
                        // The constructor takes sireDamId last, after sortOrder, unlike the column
                        // order. Editing this argument list needs care, because the three adjacent
                        // long ids and sireDamId share the same type and a misplaced one still
                        // compiles.
                        result.add(new HandicapStats2.TrainerJockeyComboStats(rowRunnerId, rowJockeyId, rowTrainerId, rowBrisCode, rowRaceNumber, rowProgramNumber, rowType, rowCategory, rowStarts, rowWinPercent, rowRoi, rowWins, rowPlaces, rowShows, rowEarnings, rowSortOrder, rowSireDamId));
                    }
                    return result;
                } finally {
                    // Only the cursor is closed after each run. The bound query stays alive so the
                    // next table change can reuse it.
                    cursor.close();
                }
            }

            // The same bound query is re-run on every emission. So it is handed to release only when
            // this callable is finalized, not after each read.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * This is the one-shot suspending form of observeRange. It uses the same SQL, the same
     * bindings and the same row mapping, and returns the list once instead of a Flow.
     */
    @Override
    public Object findRange(long jockeyId, long trainerId, String brisCode, int raceNumber, String programNumber, StatsType statsType, Continuation<? super List<HandicapStats2.TrainerJockeyComboStats>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From ComboStatRow WHERE jockeyId = ? AND trainerId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND type = ? ORDER BY sortOrder", 6);
        query.bindLong(1, jockeyId);
        query.bindLong(2, trainerId);
        if (brisCode == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, brisCode);
        }
        query.bindLong(4, raceNumber);
        if (programNumber == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, programNumber);
        }
        String typeName = StatsType.nameOf(statsType);
        if (typeName == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, typeName);
        }
        // A plain read outside a transaction. The query runs once, so it is handed to release in the
        // finally block right after the cursor closes.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<HandicapStats2.TrainerJockeyComboStats>>() {
            @Override
            public List<HandicapStats2.TrainerJockeyComboStats> call() throws Exception {
                // As in observeRange, a NULL in a key column or argument yields no rows, and an
                // empty match returns an empty list, never null.
                Cursor cursor = DBUtil.query(ComboStatDao.this.database, query, false, null);
                try {
                    int indexOfRunnerId = CursorUtil.getColumnIndexOrThrow(cursor, "runnerId");
                    int indexOfJockeyId = CursorUtil.getColumnIndexOrThrow(cursor, "jockeyId");
                    int indexOfTrainerId = CursorUtil.getColumnIndexOrThrow(cursor, "trainerId");
                    int indexOfSireDamId = CursorUtil.getColumnIndexOrThrow(cursor, "sireDamId");
                    int indexOfBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
                    int indexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
                    int indexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(cursor, "programNumber");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int indexOfStarts = CursorUtil.getColumnIndexOrThrow(cursor, "starts");
                    int indexOfWinPercent = CursorUtil.getColumnIndexOrThrow(cursor, "winPercent");
                    int indexOfRoi = CursorUtil.getColumnIndexOrThrow(cursor, "roi");
                    int indexOfWins = CursorUtil.getColumnIndexOrThrow(cursor, "wins");
                    int indexOfPlaces = CursorUtil.getColumnIndexOrThrow(cursor, "places");
                    int indexOfShows = CursorUtil.getColumnIndexOrThrow(cursor, "shows");
                    int indexOfEarnings = CursorUtil.getColumnIndexOrThrow(cursor, "earnings");
                    int indexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    // The capacity is presized from the cursor count in the same way as the Flow
                    // reader.
                    List<HandicapStats2.TrainerJockeyComboStats> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowRunnerId = cursor.getLong(indexOfRunnerId);
                        long rowJockeyId = cursor.getLong(indexOfJockeyId);
                        long rowTrainerId = cursor.getLong(indexOfTrainerId);
                        long rowSireDamId = cursor.getLong(indexOfSireDamId);
                        String rowBrisCode = cursor.isNull(indexOfBrisCode) ? null : cursor.getString(indexOfBrisCode);
                        int rowRaceNumber = cursor.getInt(indexOfRaceNumber);
                        String rowProgramNumber = cursor.isNull(indexOfProgramNumber) ? null : cursor.getString(indexOfProgramNumber);
                        StatsType rowType = StatsType.parse(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                        String rowCategory = cursor.isNull(indexOfCategory) ? null : cursor.getString(indexOfCategory);
                        int rowStarts = cursor.getInt(indexOfStarts);
                        String rowWinPercent = cursor.isNull(indexOfWinPercent) ? null : cursor.getString(indexOfWinPercent);
                        BigDecimal rowRoi = BigDecimalConverter.parse(cursor.isNull(indexOfRoi) ? null : cursor.getString(indexOfRoi));
                        Integer rowWins = cursor.isNull(indexOfWins) ? null : Integer.valueOf(cursor.getInt(indexOfWins));
                        Integer rowPlaces = cursor.isNull(indexOfPlaces) ? null : Integer.valueOf(cursor.getInt(indexOfPlaces));
                        Integer rowShows = cursor.isNull(indexOfShows) ? null : Integer.valueOf(cursor.getInt(indexOfShows));
                        String rowEarnings = cursor.isNull(indexOfEarnings) ? null : cursor.getString(indexOfEarnings);
                        Integer rowSortOrder;
                        if (cursor.isNull(indexOfSortOrder)) {
                            rowSortOrder = null;
                        } else {
                            rowSortOrder = cursor.getInt(indexOfSortOrder);
                        }
                        // The argument order must match the call in observeRange, with sireDamId
                        // passed last.
                        result.add(new HandicapStats2.TrainerJockeyComboStats(rowRunnerId, rowJockeyId, rowTrainerId, rowBrisCode, rowRaceNumber, rowProgramNumber, rowType, rowCategory, rowStarts, rowWinPercent, rowRoi, rowWins, rowPlaces, rowShows, rowEarnings, rowSortOrder, rowSireDamId));
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Release comes after close in the same finally block, so the query is freed
                    // whether the mapping succeeds or throws.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * A single-row blocking insert that returns the new row id. If INSERT OR IGNORE skips the row
     * because of a constraint, SQLite's insert call reports -1.
     */
    @Override
    public long indexOf(HandicapStats2.TrainerJockeyComboStats trainerJockeyComboStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The one-row insert still runs inside the transaction opened above, so it commits
            // only when setTransactionSuccessful is reached.
            long id = this.insertionAdapter.insertAndReturnId(trainerJockeyComboStats);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Despite the name, this blocking batch goes through the update adapter. Each element rewrites
     * the row that already has its key, and an element with no matching row is not added. All
     * updates commit together or roll back together.
     */
    @Override
    public void insertItems(List<? extends HandicapStats2.TrainerJockeyComboStats> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * This is the blocking single-item form of insertItems. It is an UPDATE OR ABORT keyed on the
     * seven key columns, so a missing row stays missing.
     */
    @Override
    public void insertItem(HandicapStats2.TrainerJockeyComboStats trainerJockeyComboStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the affected row count, 0 or more, and it is discarded here. A caller
            // cannot tell from this method whether a row matched.
            this.updateAdapter.handle(trainerJockeyComboStats);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * This is the suspending form of insertItem. The true flag sends the callable to Room's
     * transaction executor, and the callable also brackets the update with its own begin and end
     * calls.
     */
    @Override
    public Object insertItemSuspend(final HandicapStats2.TrainerJockeyComboStats trainerJockeyComboStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ComboStatDao.this.database.beginTransaction();
                try {
                    ComboStatDao.this.updateAdapter.handle(trainerJockeyComboStats);
                    ComboStatDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ComboStatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    // BaseDao's updateItem is the same single-row update as insertItemSuspend.
    @Override
    public Object updateItem(final HandicapStats2.TrainerJockeyComboStats item, final Continuation<? super Unit> $completion) {
        // Delegating keeps a single code path, so any change to insertItemSuspend's transaction or
        // adapter also changes what updateItem does.
        return insertItemSuspend(item, $completion);
    }
}
