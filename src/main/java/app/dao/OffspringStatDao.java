/*
 * Stores and reads breeding statistics rows in the OffspringStatRow table through Room. The
 * constructor builds three reusable statement adapters: an insert that skips conflicting rows, a
 * delete keyed on sireDamId, dalteriaType, type and category, and an update keyed on the same
 * columns. The write methods wrap one adapter call in a transaction and commit only if the call
 * returns normally. Blocking methods run on the caller's thread, while suspend variants hand a
 * Callable to CoroutinesRoom and finish through the continuation. Enum and BigDecimal fields are
 * stored as text through DalteriaType, StatsType and BigDecimalConverter, so every bind must match
 * the read path.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.zalrolin.android.data.enums.dalteria.DalteriaType;

import app.converters.BigDecimalConverter;
import app.dalteria.HandicapStats2;
import app.dalteria.StatsType;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract operations of DalteriaResultDao for BreedingStats. updateItem and
 * insertAllIfMissingSuspend do not touch an adapter themselves: one delegates to insertItemSuspend
 * and the other wraps the inherited implementation in a transaction.
 */
public final class OffspringStatDao extends DalteriaResultDao {
    /**
     * Every adapter and query in this class is built on this instance, and all transactions begin
     * and end on it.
     */
    private final RoomDatabase database;
    /**
     * Used by indexOf, indexesOf and lookupIndices, which add rows and return their row ids.
     */
    private final EntityInsertionAdapter<HandicapStats2.BreedingStats> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<HandicapStats2.BreedingStats> deleteAdapter;
    /**
     * Used by insertItem, insertItems, insertItemSuspend and insertItemsSuspend, and through
     * insertItemSuspend by updateItem. All of them issue an UPDATE keyed on sireDamId,
     * dalteriaType, type and category, so an entity with no matching row changes nothing and adds
     * nothing.
     */
    private final EntityDeletionOrUpdateAdapter<HandicapStats2.BreedingStats> updateAdapter;

    /**
     * Builds the three adapters once. Each adapter reuses its compiled statement, so the bind
     * order in every bind method has to match the placeholder order of its createQuery string.
     */
    public OffspringStatDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<HandicapStats2.BreedingStats>(database) {
            // Placeholders 1 to 17 follow the column list in createQuery exactly. Moving a column
            // in one without the other shifts every later value into the wrong column.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HandicapStats2.BreedingStats breedingStats) {
                // The enum is stored as the text from DalteriaType.toString, and a null result is
                // stored as SQL NULL. The read path turns it back with DalteriaType.fromString.
                String string = DalteriaType.toString(breedingStats.getDalteriaType());
                if (string == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, string);
                }
                // jockeyId, trainerId and sireDamId go through bindLong with no null branch, so
                // these getters must yield a value for every entity.
                supportSQLiteStatement.bindLong(2, breedingStats.getJockeyId());
                supportSQLiteStatement.bindLong(3, breedingStats.getTrainerId());
                supportSQLiteStatement.bindLong(4, breedingStats.getSireDamId());
                // Each nullable string field is checked first because bindString is not given null
                // here; a missing value becomes SQL NULL instead.
                if (breedingStats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, breedingStats.getBrisCode());
                }
                supportSQLiteStatement.bindLong(6, breedingStats.getRaceNumber());
                if (breedingStats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, breedingStats.getProgramNumber());
                }
                // type is one of the four key columns. The same StatsType.nameOf text must be
                // produced here, in the delete and update binds, and parsed back by
                // StatsType.parse on read, or key lookups stop matching.
                String string2 = StatsType.nameOf(breedingStats.getType());
                if (string2 == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, string2);
                }
                if (breedingStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, breedingStats.getCategory());
                }
                // starts has no null branch. By contrast, wins, places, shows and sortOrder are
                // nullable Integers that are unboxed only after their null check.
                supportSQLiteStatement.bindLong(10, breedingStats.getStarts());
                if (breedingStats.getWinPercent() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, breedingStats.getWinPercent());
                }
                // roi is stored as the string from BigDecimalConverter.format rather than as a
                // number column, and it is read back with BigDecimalConverter.parse.
                String string3 = BigDecimalConverter.format(breedingStats.getRoi());
                if (string3 == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, string3);
                }
                // intValue is called only inside the else branch. Unboxing a null Integer would
                // throw before anything is bound.
                if (breedingStats.getWins() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, breedingStats.getWins().intValue());
                }
                if (breedingStats.getPlaces() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, breedingStats.getPlaces().intValue());
                }
                if (breedingStats.getShows() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindLong(15, breedingStats.getShows().intValue());
                }
                if (breedingStats.getEarnings() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, breedingStats.getEarnings());
                }
                if (breedingStats.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindLong(17, breedingStats.getSortOrder().intValue());
                }
            }

            // OR IGNORE makes a row that conflicts with an existing key or constraint be skipped
            // without an error, leaving the stored row untouched. insertAndReturnId then reports
            // -1 for that row instead of a new id.
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `OffspringStatRow` (`dalteriaType`,`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletes by the four-column key sireDamId, dalteriaType, type and category, bound in
        // the WHERE order. Because the WHERE uses `=`, an entity with any null key part matches no
        // row and deletes nothing.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats2.BreedingStats>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HandicapStats2.BreedingStats breedingStats) {
                // The bind order here is the WHERE order, not the insert column order: sireDamId
                // is placeholder 1 and dalteriaType is 2.
                supportSQLiteStatement.bindLong(1, breedingStats.getSireDamId());
                String string = DalteriaType.toString(breedingStats.getDalteriaType());
                if (string == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, string);
                }
                String string2 = StatsType.nameOf(breedingStats.getType());
                if (string2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, string2);
                }
                if (breedingStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, breedingStats.getCategory());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `OffspringStatRow` WHERE `sireDamId` = ? AND `dalteriaType` = ? AND `type` = ? AND `category` = ?";
            }
        };
        // The update sets all 17 columns, the key columns included, from the entity. It then finds
        // the row through the key bound a second time at 18 to 21, so the key columns are
        // rewritten with the values they already match.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats2.BreedingStats>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HandicapStats2.BreedingStats breedingStats) {
                String string = DalteriaType.toString(breedingStats.getDalteriaType());
                if (string == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, string);
                }
                supportSQLiteStatement.bindLong(2, breedingStats.getJockeyId());
                supportSQLiteStatement.bindLong(3, breedingStats.getTrainerId());
                supportSQLiteStatement.bindLong(4, breedingStats.getSireDamId());
                if (breedingStats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, breedingStats.getBrisCode());
                }
                supportSQLiteStatement.bindLong(6, breedingStats.getRaceNumber());
                if (breedingStats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, breedingStats.getProgramNumber());
                }
                String string2 = StatsType.nameOf(breedingStats.getType());
                if (string2 == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, string2);
                }
                if (breedingStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, breedingStats.getCategory());
                }
                supportSQLiteStatement.bindLong(10, breedingStats.getStarts());
                if (breedingStats.getWinPercent() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, breedingStats.getWinPercent());
                }
                String string3 = BigDecimalConverter.format(breedingStats.getRoi());
                if (string3 == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, string3);
                }
                if (breedingStats.getWins() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, breedingStats.getWins().intValue());
                }
                if (breedingStats.getPlaces() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindLong(14, breedingStats.getPlaces().intValue());
                }
                if (breedingStats.getShows() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindLong(15, breedingStats.getShows().intValue());
                }
                if (breedingStats.getEarnings() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, breedingStats.getEarnings());
                }
                if (breedingStats.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindLong(17, breedingStats.getSortOrder().intValue());
                }
                // The key binds must follow the WHERE order (sireDamId, dalteriaType, type,
                // category), not the SET order.
                supportSQLiteStatement.bindLong(18, breedingStats.getSireDamId());
                // dalteriaType is converted again for the WHERE clause with the same call used for
                // placeholder 1, so the SET and WHERE text agree.
                String string4 = DalteriaType.toString(breedingStats.getDalteriaType());
                if (string4 == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, string4);
                }
                String string5 = StatsType.nameOf(breedingStats.getType());
                if (string5 == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, string5);
                }
                if (breedingStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, breedingStats.getCategory());
                }
            }

            // OR ABORT makes a constraint violation throw. The calling method's finally block then
            // ends the transaction without setTransactionSuccessful, so the whole call, including
            // a whole batch, rolls back.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `OffspringStatRow` SET `dalteriaType` = ?,`jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `sireDamId` = ? AND `dalteriaType` = ? AND `type` = ? AND `category` = ?";
            }
        };
    }

    /**
     * No converter classes are registered, because every type conversion in this class is a direct
     * static call inside the bind and read code.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Blocking single-row insert. assertNotSuspendingTransaction throws if it is called while a
     * suspending transaction is active, which keeps blocking and coroutine transactions from
     * mixing on the same database.
     */
    @Override  // app.dao.DalteriaResultDao
    public long indexOf(HandicapStats2.BreedingStats otherStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Gives the new row id, or -1 when OR IGNORE skipped the row.
            long result = this.insertAdapter.insertAndReturnId(otherStats);
            // Marking success before endTransaction is what makes it commit. If the insert throws,
            // finally ends the transaction unmarked and it rolls back.
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates every entity in one transaction, so either all updates commit or an ABORT from any
     * one rolls them all back. Entities without a matching key row are skipped silently, and an
     * empty list commits an empty transaction.
     */
    @Override  // app.dao.DalteriaResultDao
    public void insertItems(List<? extends HandicapStats2.BreedingStats> trackStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handleMultiple returns the number of rows changed, and that count is dropped here.
            this.updateAdapter.handleMultiple(trackStats);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Calls the parent's insertAllIfMissingSuspend directly, so the override below can wrap it in
     * a transaction without recursing into itself.
     */
    private Object upsertSuspendBody(List list, Continuation continuation) {
        return super.insertAllIfMissingSuspend(list, continuation);
    }

    /**
     * Suspending single-row update. The true flag makes CoroutinesRoom run the Callable as a
     * transaction on the database's transaction executor. Unit is passed back through the
     * continuation when the update commits.
     */
    @Override  // app.dao.DalteriaResultDao
    public Object insertItemSuspend(HandicapStats2.BreedingStats trackStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();

                try {
                    updateAdapter.handle(trackStats);
                    database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Builds and binds the SELECT on the calling thread, then runs the read through
     * CoroutinesRoom. Every argument is compared with `=`, so a null brisCode, programNumber or
     * type binds NULL and matches no row, giving an empty list.
     */
    @Override  // app.dao.DalteriaResultDao
    public Object findDalteriaResults(long recordId, String brisCode, int raceNumber, String programNumber, DalteriaType type, Continuation<? super List<HandicapStats2.BreedingStats>> continuation) {
        String query = "SELECT * From OffspringStatRow WHERE sireDamId=? AND brisCode=? AND raceNumber=? AND programNumber=? AND dalteriaType=?";
        // 5 is the placeholder count. The acquired query is pooled and must be released, which the
        // Callable's finally block does after the cursor is closed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 5);
        statement.bindLong(1, recordId);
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
        // Uses the same DalteriaType.toString conversion as the writes, so the filter text matches
        // what was stored.
        String value = DalteriaType.toString(type);
        if (value == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

        // false means no transaction is opened for this read.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<HandicapStats2.BreedingStats>>() {
            @Override
            public List<HandicapStats2.BreedingStats> call() throws Exception {
                Cursor cursor = DBUtil.query(database, statement, false, null);

                try {
                    // Column indexes are looked up by name once, before the loop, so the loop does
                    // not depend on the table's column order. A missing column throws before any
                    // row is read.
                    int dalteriaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dalteriaType");
                    int jockeyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jockeyId");
                    int trainerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainerId");
                    int sireDamIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sireDamId");
                    int brisCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
                    int raceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
                    int programNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programNumber");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int startsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "starts");
                    int winPercentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "winPercent");
                    int roiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roi");
                    int winsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wins");
                    int placesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "places");
                    int showsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shows");
                    int earningsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "earnings");
                    int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");

                    // Presized to the row count. With zero rows the result is an empty list, never
                    // null.
                    ArrayList<HandicapStats2.BreedingStats> list = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        String text;
                        if (cursor.isNull(dalteriaTypeIndex)) {
                            text = null;
                        } else {
                            text = cursor.getString(dalteriaTypeIndex);
                        }

                        // fromString turns the stored text back into the enum; a NULL column
                        // passes null in.
                        DalteriaType rowDalteriaType = DalteriaType.fromString(text);
                        // jockeyId, trainerId, sireDamId, raceNumber and starts are read without
                        // an isNull check, so a NULL in one of these columns comes back as 0.
                        long jockeyId = cursor.getLong(jockeyIdIndex);
                        long trainerId = cursor.getLong(trainerIdIndex);
                        long sireDamId = cursor.getLong(sireDamIdIndex);
                        String rowBrisCode;
                        if (cursor.isNull(brisCodeIndex)) {
                            rowBrisCode = null;
                        } else {
                            rowBrisCode = cursor.getString(brisCodeIndex);
                        }

                        int rowRaceNumber = cursor.getInt(raceNumberIndex);
                        String rowProgramNumber;
                        if (cursor.isNull(programNumberIndex)) {
                            rowProgramNumber = null;
                        } else {
                            rowProgramNumber = cursor.getString(programNumberIndex);
                        }

                        StatsType statsType;
                        // Reuses the text variable for the stats type column. It is reassigned on
                        // both branches, so no value carries over from dalteriaType.
                        if (cursor.isNull(typeIndex)) {
                            text = null;
                        } else {
                            text = cursor.getString(typeIndex);
                        }

                        // StatsType.parse is the inverse of the StatsType.nameOf call used on
                        // write.
                        statsType = StatsType.parse(text);
                        String category;
                        if (cursor.isNull(categoryIndex)) {
                            category = null;
                        } else {
                            category = cursor.getString(categoryIndex);
                        }

                        int starts = cursor.getInt(startsIndex);
                        String winPercent;
                        if (cursor.isNull(winPercentIndex)) {
                            winPercent = null;
                        } else {
                            winPercent = cursor.getString(winPercentIndex);
                        }

                        String roiText;
                        if (cursor.isNull(roiIndex)) {
                            roiText = null;
                        } else {
                            roiText = cursor.getString(roiIndex);
                        }

                        // The roi text goes back through BigDecimalConverter.parse, the inverse of
                        // the format call used on write.
                        BigDecimal roi = BigDecimalConverter.parse(roiText);

                        // The Integer columns need isNull, because getInt would read NULL as 0 and
                        // the missing-value distinction would be lost.
                        Integer wins;
                        if (cursor.isNull(winsIndex)) {
                            wins = null;
                        } else {
                            wins = cursor.getInt(winsIndex);
                        }

                        Integer places;
                        if (cursor.isNull(placesIndex)) {
                            places = null;
                        } else {
                            places = cursor.getInt(placesIndex);
                        }

                        Integer shows;
                        if (cursor.isNull(showsIndex)) {
                            shows = null;
                        } else {
                            shows = cursor.getInt(showsIndex);
                        }

                        String earnings;
                        if (cursor.isNull(earningsIndex)) {
                            earnings = null;
                        } else {
                            earnings = cursor.getString(earningsIndex);
                        }

                        Integer sortOrder;
                        if (cursor.isNull(sortOrderIndex)) {
                            sortOrder = null;
                        } else {
                            sortOrder = cursor.getInt(sortOrderIndex);
                        }

                        // The constructor takes sireDamId first and jockeyId, trainerId and
                        // rowDalteriaType last, which is not the column order. Arguments must be
                        // matched by position against the constructor, not against the SELECT.
                        HandicapStats2.BreedingStats breedingStats = new HandicapStats2.BreedingStats(sireDamId, rowBrisCode, rowRaceNumber, rowProgramNumber, statsType, category, starts, winPercent, roi, wins, places, shows, earnings, sortOrder, jockeyId, trainerId, rowDalteriaType);
                        list.add(breedingStats);
                    }

                    return list;
                } finally {
                    // The cursor is closed and the pooled query released even when a read throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending batch form of insertItems: the same keyed UPDATE for every entity, run in one
     * transaction on Room's transaction executor, all rolled back if any entity aborts.
     */
    @Override  // app.dao.DalteriaResultDao
    public Object insertItemsSuspend(List<? extends HandicapStats2.BreedingStats> trackStats, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();

                try {
                    updateAdapter.handleMultiple(trackStats);
                    database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspending batch insert that returns one row id per input entity, in input order. A
     * conflicting entity contributes -1 and leaves its stored row as it was.
     */
    @Override  // app.dao.DalteriaResultDao
    public Object lookupIndices(List<? extends HandicapStats2.BreedingStats> trackStats, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();

                try {
                    List<Long> result = insertAdapter.insertAndReturnIdsList(trackStats);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Blocking counterpart of lookupIndices, giving the same per-entity ids and guarded by
     * assertNotSuspendingTransaction.
     */
    @Override  // app.dao.DalteriaResultDao
    public List<Long> indexesOf(List<? extends HandicapStats2.BreedingStats> trackStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            List<Long> result = this.insertAdapter.insertAndReturnIdsList(trackStats);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the inherited implementation inside a single database transaction.
    @Override  // app.dao.DalteriaResultDao
    public Object insertAllIfMissingSuspend(List<? extends HandicapStats2.BreedingStats> list, Continuation<? super Unit> continuation) {
        // withTransaction hands its own continuation to the body, so the parent's suspend work
        // runs inside that transaction and rolls back if it throws.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> upsertSuspendBody(list, transactionContinuation), continuation);
    }

    /**
     * Blocking single-row form of insertItemSuspend. An entity whose key has no row, or has a null
     * key part, updates nothing and raises no error.
     */
    @Override  // app.dao.DalteriaResultDao
    public void insertItem(HandicapStats2.BreedingStats stats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.updateAdapter.handle(stats);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // BaseDao's updateItem is the same single-row update as insertItemSuspend.
    @Override
    public Object updateItem(final HandicapStats2.BreedingStats item, final Continuation<? super Unit> $completion) {
        return insertItemSuspend(item, $completion);
    }
}
