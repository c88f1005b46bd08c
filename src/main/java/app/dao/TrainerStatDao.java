/*
 * Stores and observes trainer statistics rows for a race entry in the TrainerStatRow table through
 * Room. The constructor compiles an insert that skips rows whose key already exists and an update
 * matched on six key columns, each binding TrainerStats fields by column position. Statistics
 * types are stored as the name StatsType.nameOf gives and ROI as text from BigDecimalConverter,
 * and reads turn them back with the matching parse methods. Write methods wrap one statement in a
 * begin, mark-successful, end transaction, and blocking forms first assert they are not inside a
 * suspending transaction. observeDalteriaDetails returns a Flow that re-queries and emits the
 * whole sortOrder-ordered list each time the table is written.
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

public final class TrainerStatDao extends RaceDalteriaDetailDao {
    private final RoomDatabase database;
    /**
     * OR IGNORE leaves an already stored row with the same key unchanged, and the id-returning
     * inserts report -1 for such a row.
     */
    private final EntityInsertionAdapter<HandicapStats2.TrainerStats> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerStats> deleteAdapter;
    /**
     * Matches on trainerId, brisCode, raceNumber, programNumber, type and category. jockeyId,
     * sireDamId and the statistic columns are overwritten, while the key stays as found.
     */
    private final EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerStats> updateAdapter;

    public TrainerStatDao(final RoomDatabase trainerStatDao) {
        super();
        this.database = trainerStatDao;
        this.insertAdapter = new EntityInsertionAdapter<HandicapStats2.TrainerStats>(trainerStatDao) {
            @Override
            public String createQuery() {
                // The sixteen placeholders are bound by position in bind below. Adding or
                // reordering a column means changing this list, those bind indexes, the update
                // statement and the cursor read together.
                return "INSERT OR IGNORE INTO `TrainerStatRow` (`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final HandicapStats2.TrainerStats trainerStats) {
                // jockeyId, trainerId, sireDamId and raceNumber are bound as plain numbers with no
                // null branch. String and boxed Integer fields bind NULL when they are absent.
                supportSQLiteStatement.bindLong(1, trainerStats.getJockeyId());
                supportSQLiteStatement.bindLong(2, trainerStats.getTrainerId());
                supportSQLiteStatement.bindLong(3, trainerStats.getSireDamId());
                if (trainerStats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(4);
                }
                else {
                    supportSQLiteStatement.bindString(4, trainerStats.getBrisCode());
                }
                supportSQLiteStatement.bindLong(5, trainerStats.getRaceNumber());
                if (trainerStats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                }
                else {
                    supportSQLiteStatement.bindString(6, trainerStats.getProgramNumber());
                }
                // The enum is stored under the name StatsType.nameOf returns, and a null name is
                // bound as SQL NULL. Reads map the text back with StatsType.parse.
                final String typeName = StatsType.nameOf(trainerStats.getType());
                if (typeName == null) {
                    supportSQLiteStatement.bindNull(7);
                }
                else {
                    supportSQLiteStatement.bindString(7, typeName);
                }
                if (trainerStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(8);
                }
                else {
                    supportSQLiteStatement.bindString(8, trainerStats.getCategory());
                }
                // starts is a primitive int, so it is always bound as a number and never as NULL.
                supportSQLiteStatement.bindLong(9, (long)trainerStats.getStarts());
                if (trainerStats.getWinPercent() == null) {
                    supportSQLiteStatement.bindNull(10);
                }
                else {
                    supportSQLiteStatement.bindString(10, trainerStats.getWinPercent());
                }
                // ROI is stored as the text BigDecimalConverter.format produces, and a null result
                // becomes SQL NULL. The read path rebuilds the value with
                // BigDecimalConverter.parse.
                final String format = BigDecimalConverter.format(trainerStats.getRoi());
                if (format == null) {
                    supportSQLiteStatement.bindNull(11);
                }
                else {
                    supportSQLiteStatement.bindString(11, format);
                }
                // wins, places, shows and sortOrder are boxed Integers. The null checks store a
                // missing count as SQL NULL instead of a number, and the read path preserves that
                // null.
                if (trainerStats.getWins() == null) {
                    supportSQLiteStatement.bindNull(12);
                }
                else {
                    supportSQLiteStatement.bindLong(12, trainerStats.getWins());
                }
                if (trainerStats.getPlaces() == null) {
                    supportSQLiteStatement.bindNull(13);
                }
                else {
                    supportSQLiteStatement.bindLong(13, trainerStats.getPlaces());
                }
                if (trainerStats.getShows() == null) {
                    supportSQLiteStatement.bindNull(14);
                }
                else {
                    supportSQLiteStatement.bindLong(14, trainerStats.getShows());
                }
                // earnings and winPercent are kept as text exactly as the object holds them; no
                // numeric conversion happens on either side.
                if (trainerStats.getEarnings() == null) {
                    supportSQLiteStatement.bindNull(15);
                }
                else {
                    supportSQLiteStatement.bindString(15, trainerStats.getEarnings());
                }
                if (trainerStats.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(16);
                }
                else {
                    supportSQLiteStatement.bindLong(16, trainerStats.getSortOrder());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerStats>(trainerStatDao) {
            @Override
            public String createQuery() {
                return "DELETE FROM `TrainerStatRow` WHERE `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final HandicapStats2.TrainerStats trainerStats) {
                supportSQLiteStatement.bindLong(1, trainerStats.getTrainerId());
                if (trainerStats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(2);
                }
                else {
                    supportSQLiteStatement.bindString(2, trainerStats.getBrisCode());
                }
                supportSQLiteStatement.bindLong(3, trainerStats.getRaceNumber());
                if (trainerStats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(4);
                }
                else {
                    supportSQLiteStatement.bindString(4, trainerStats.getProgramNumber());
                }
                final String typeName = StatsType.nameOf(trainerStats.getType());
                if (typeName == null) {
                    supportSQLiteStatement.bindNull(5);
                }
                else {
                    supportSQLiteStatement.bindString(5, typeName);
                }
                if (trainerStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(6);
                }
                else {
                    supportSQLiteStatement.bindString(6, trainerStats.getCategory());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<HandicapStats2.TrainerStats>(trainerStatDao) {
            @Override
            public String createQuery() {
                // SET writes all sixteen columns from placeholders 1 to 16, and WHERE reads
                // placeholders 17 to 22 from the same object. If a stored row has raceNumber 3 and
                // the object carries raceNumber 4, no row matches and nothing changes. If only
                // starts differs, for example 12 instead of 10, that stored row gets 12.
                return "UPDATE OR ABORT `TrainerStatRow` SET `jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final HandicapStats2.TrainerStats trainerStats) {
                supportSQLiteStatement.bindLong(1, trainerStats.getJockeyId());
                supportSQLiteStatement.bindLong(2, trainerStats.getTrainerId());
                supportSQLiteStatement.bindLong(3, trainerStats.getSireDamId());
                if (trainerStats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(4);
                }
                else {
                    supportSQLiteStatement.bindString(4, trainerStats.getBrisCode());
                }
                supportSQLiteStatement.bindLong(5, trainerStats.getRaceNumber());
                if (trainerStats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                }
                else {
                    supportSQLiteStatement.bindString(6, trainerStats.getProgramNumber());
                }
                final String typeName = StatsType.nameOf(trainerStats.getType());
                if (typeName == null) {
                    supportSQLiteStatement.bindNull(7);
                }
                else {
                    supportSQLiteStatement.bindString(7, typeName);
                }
                if (trainerStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(8);
                }
                else {
                    supportSQLiteStatement.bindString(8, trainerStats.getCategory());
                }
                supportSQLiteStatement.bindLong(9, (long)trainerStats.getStarts());
                if (trainerStats.getWinPercent() == null) {
                    supportSQLiteStatement.bindNull(10);
                }
                else {
                    supportSQLiteStatement.bindString(10, trainerStats.getWinPercent());
                }
                final String format = BigDecimalConverter.format(trainerStats.getRoi());
                if (format == null) {
                    supportSQLiteStatement.bindNull(11);
                }
                else {
                    supportSQLiteStatement.bindString(11, format);
                }
                if (trainerStats.getWins() == null) {
                    supportSQLiteStatement.bindNull(12);
                }
                else {
                    supportSQLiteStatement.bindLong(12, trainerStats.getWins());
                }
                if (trainerStats.getPlaces() == null) {
                    supportSQLiteStatement.bindNull(13);
                }
                else {
                    supportSQLiteStatement.bindLong(13, trainerStats.getPlaces());
                }
                if (trainerStats.getShows() == null) {
                    supportSQLiteStatement.bindNull(14);
                }
                else {
                    supportSQLiteStatement.bindLong(14, trainerStats.getShows());
                }
                if (trainerStats.getEarnings() == null) {
                    supportSQLiteStatement.bindNull(15);
                }
                else {
                    supportSQLiteStatement.bindString(15, trainerStats.getEarnings());
                }
                if (trainerStats.getSortOrder() == null) {
                    supportSQLiteStatement.bindNull(16);
                }
                else {
                    supportSQLiteStatement.bindLong(16, trainerStats.getSortOrder());
                }
                // Positions 17 to 22 repeat the six key fields for the WHERE clause. A null
                // brisCode, programNumber, type name or category binds NULL, and = NULL is never
                // true, so such an object updates no row.
                supportSQLiteStatement.bindLong(17, trainerStats.getTrainerId());
                if (trainerStats.getBrisCode() == null) {
                    supportSQLiteStatement.bindNull(18);
                }
                else {
                    supportSQLiteStatement.bindString(18, trainerStats.getBrisCode());
                }
                supportSQLiteStatement.bindLong(19, trainerStats.getRaceNumber());
                if (trainerStats.getProgramNumber() == null) {
                    supportSQLiteStatement.bindNull(20);
                }
                else {
                    supportSQLiteStatement.bindString(20, trainerStats.getProgramNumber());
                }
                final String typeName2 = StatsType.nameOf(trainerStats.getType());
                if (typeName2 == null) {
                    supportSQLiteStatement.bindNull(21);
                }
                else {
                    supportSQLiteStatement.bindString(21, typeName2);
                }
                if (trainerStats.getCategory() == null) {
                    supportSQLiteStatement.bindNull(22);
                }
                else {
                    supportSQLiteStatement.bindString(22, trainerStats.getCategory());
                }
            }
        };
    }
    
    /**
     * Lists converter classes the database builder would have to be given. The list is empty
     * because StatsType and BigDecimalConverter are only called statically here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    
    // Base implementation, run as the body of a Room transaction.
    private Object insertInTransaction(final List list, final Continuation continuation) {
        // Going through super reaches the base implementation rather than this class's override,
        // which would enter withTransaction again and recurse without end.
        return super.insertAllIfMissingSuspend(list, continuation);
    }
    
    @Override
    public List<Long> indexesOf(final List<? extends HandicapStats2.TrainerStats> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One id per element, in list order, with -1 for an element skipped because its key
            // was present. An empty list yields an empty result.
            final List<Long> ids = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return ids;
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public Object lookupIndices(final List<? extends HandicapStats2.TrainerStats> list, final Continuation<? super List<Long>> continuation) {
        // The true flag runs the insert on Room's transaction executor. The method returns the id
        // list or the coroutine suspension marker, and the result reaches the caller through the
        // continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                TrainerStatDao.this.database.beginTransaction();
                try {
                    final List<Long> ids = TrainerStatDao.this.insertAdapter.insertAndReturnIdsList(list);
                    TrainerStatDao.this.database.setTransactionSuccessful();
                    return ids;
                }
                finally {
                    TrainerStatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object insertItemsSuspend(final List<? extends HandicapStats2.TrainerStats> list, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TrainerStatDao.this.database.beginTransaction();
                try {
                    // Each element is updated in turn inside this one transaction. An OR ABORT
                    // failure on any element propagates, setTransactionSuccessful is skipped, and
                    // the earlier updates in the batch roll back too.
                    TrainerStatDao.this.updateAdapter.handleMultiple(list);
                    TrainerStatDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    TrainerStatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object insertAllIfMissingSuspend(final List<? extends HandicapStats2.TrainerStats> list, final Continuation<? super Unit> continuation) {
        // withTransaction runs the base implementation as the body of one suspending transaction,
        // so the DAO calls it makes on this database commit or roll back as a unit.
        return RoomDatabaseKt.withTransaction(this.database, transactionContinuation -> insertInTransaction(list, transactionContinuation), continuation);
    }
    
    @Override
    public void insertItems(final List<? extends HandicapStats2.TrainerStats> list) {
        // Room rejects this blocking call when it comes from a coroutine context inherited from a
        // suspending transaction rather than from inside that transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Blocking counterpart of insertItemsSuspend, with the same all-or-nothing rule across
            // the list.
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public Flow<List<HandicapStats2.TrainerStats>> observeDalteriaDetails(final long trainerId, final String brisCode, final int raceNumber, final String programNumber, final StatsType statsType) {
        // The five placeholders filter on every key column except category, so all categories for
        // one trainer, entry and statistics type come back together. ORDER BY sortOrder ASC puts
        // rows with a NULL sortOrder first, because SQLite sorts NULL before any number.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * From TrainerStatRow WHERE trainerId=? AND brisCode=? AND raceNumber=? AND programNumber=? AND type=? ORDER BY sortOrder ASC", 5);
        statement.bindLong(1, trainerId);
        // A null brisCode or programNumber binds NULL, which the = comparison never matches, so
        // the Flow then emits empty lists.
        if (brisCode == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, brisCode);
        }
        statement.bindLong(3, raceNumber);
        if (programNumber == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, programNumber);
        }
        // The type must be turned into the same stored name used by the insert and update, or the
        // comparison would not match the stored text.
        final String typeName = StatsType.nameOf(statsType);
        if (typeName == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, typeName);
        }
        // Naming TrainerStatRow subscribes the Flow to that table's invalidations, so any write to
        // it re-runs call and emits a new list. The false flag leaves the read outside a
        // transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "TrainerStatRow" }, new Callable<List<HandicapStats2.TrainerStats>>() {
            @Override
            protected void finalize() {
                // The pooled query is released only when the callable is collected, since the Flow
                // reuses the same bound statement for every re-run.
                statement.release();
            }
            
            @Override
            public List<HandicapStats2.TrainerStats> call() throws Exception {
                final Cursor c = DBUtil.query(TrainerStatDao.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name on each run. getColumnIndexOrThrow
                    // fails that emission if a column is missing, rather than reading the wrong
                    // position.
                    final int indexOfJockeyId = CursorUtil.getColumnIndexOrThrow(c, "jockeyId");
                    final int indexOfTrainerId = CursorUtil.getColumnIndexOrThrow(c, "trainerId");
                    final int indexOfSireDamId = CursorUtil.getColumnIndexOrThrow(c, "sireDamId");
                    final int indexOfBrisCode = CursorUtil.getColumnIndexOrThrow(c, "brisCode");
                    final int indexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(c, "raceNumber");
                    final int indexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(c, "programNumber");
                    final int indexOfType = CursorUtil.getColumnIndexOrThrow(c, "type");
                    final int indexOfCategory = CursorUtil.getColumnIndexOrThrow(c, "category");
                    final int indexOfStarts = CursorUtil.getColumnIndexOrThrow(c, "starts");
                    final int indexOfWinPercent = CursorUtil.getColumnIndexOrThrow(c, "winPercent");
                    final int indexOfRoi = CursorUtil.getColumnIndexOrThrow(c, "roi");
                    final int indexOfWins = CursorUtil.getColumnIndexOrThrow(c, "wins");
                    final int indexOfPlaces = CursorUtil.getColumnIndexOrThrow(c, "places");
                    final int indexOfShows = CursorUtil.getColumnIndexOrThrow(c, "shows");
                    final int indexOfEarnings = CursorUtil.getColumnIndexOrThrow(c, "earnings");
                    final int indexOfSortOrder = CursorUtil.getColumnIndexOrThrow(c, "sortOrder");
                    // The list is pre-sized to the cursor's row count, so the loop never has to
                    // grow it.
                    final List<HandicapStats2.TrainerStats> list = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        final long jockeyId = c.getLong(indexOfJockeyId);
                        final long trainerId = c.getLong(indexOfTrainerId);
                        final long sireDamId = c.getLong(indexOfSireDamId);
                        String brisCode;
                        if (c.isNull(indexOfBrisCode)) {
                            brisCode = null;
                        }
                        else {
                            brisCode = c.getString(indexOfBrisCode);
                        }
                        final int raceNumber = c.getInt(indexOfRaceNumber);
                        String programNumber;
                        if (c.isNull(indexOfProgramNumber)) {
                            programNumber = null;
                        }
                        else {
                            programNumber = c.getString(indexOfProgramNumber);
                        }
                        // NULL in the type column is passed to StatsType.parse as a Java null
                        // rather than read as text.
                        final StatsType type = StatsType.parse(c.isNull(indexOfType) ? null : c.getString(indexOfType));
                        String category;
                        if (c.isNull(indexOfCategory)) {
                            category = null;
                        }
                        else {
                            category = c.getString(indexOfCategory);
                        }
                        // starts is read without a null branch, matching the insert side, which
                        // always stores a number there.
                        final int starts = c.getInt(indexOfStarts);
                        String winPercent;
                        if (c.isNull(indexOfWinPercent)) {
                            winPercent = null;
                        }
                        else {
                            winPercent = c.getString(indexOfWinPercent);
                        }
                        // A NULL roi column is handed to BigDecimalConverter.parse as null;
                        // otherwise the stored text is parsed back into a BigDecimal.
                        final BigDecimal roi = BigDecimalConverter.parse(c.isNull(indexOfRoi) ? null : c.getString(indexOfRoi));
                        Integer wins;
                        // The isNull checks keep a stored NULL count as a Java null instead of
                        // turning it into a number.
                        if (c.isNull(indexOfWins)) {
                            wins = null;
                        }
                        else {
                            wins = c.getInt(indexOfWins);
                        }
                        Integer places;
                        if (c.isNull(indexOfPlaces)) {
                            places = null;
                        }
                        else {
                            places = c.getInt(indexOfPlaces);
                        }
                        Integer shows;
                        if (c.isNull(indexOfShows)) {
                            shows = null;
                        }
                        else {
                            shows = c.getInt(indexOfShows);
                        }
                        String earnings;
                        if (c.isNull(indexOfEarnings)) {
                            earnings = null;
                        }
                        else {
                            earnings = c.getString(indexOfEarnings);
                        }
                        Integer sortOrder;
                        if (c.isNull(indexOfSortOrder)) {
                            sortOrder = null;
                        }
                        else {
                            sortOrder = c.getInt(indexOfSortOrder);
                        }
                        // The constructor takes trainerId first and jockeyId and sireDamId last,
                        // unlike the column order, so these arguments follow the constructor
                        // signature and not the SELECT order.
                        list.add(new HandicapStats2.TrainerStats(trainerId, brisCode, raceNumber, programNumber, type, category, starts, winPercent, roi, wins, places, shows, earnings, sortOrder, jockeyId, sireDamId));
                    }
                    // Each run returns a new list. When no row matches, the list is empty rather
                    // than null.
                    return list;
                }
                finally {
                    // Closing in finally frees the cursor even when a column lookup or conversion
                    // throws partway through the rows.
                    c.close();
                }
            }
        });
    }
    
    @Override
    public long indexOf(final HandicapStats2.TrainerStats trainerStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row because a row with the
            // same key already existed.
            final long id = this.insertAdapter.insertAndReturnId(trainerStats);
            this.database.setTransactionSuccessful();
            return id;
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public Object insertItemSuspend(final HandicapStats2.TrainerStats trainerStats, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TrainerStatDao.this.database.beginTransaction();
                try {
                    // Runs the keyed UPDATE, not an insert. A stored row with the same six key
                    // values is rewritten, and an object with no matching row adds nothing.
                    TrainerStatDao.this.updateAdapter.handle(trainerStats);
                    TrainerStatDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    TrainerStatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public void insertItem(final HandicapStats2.TrainerStats trainerStats) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Blocking form of insertItemSuspend. A constraint failure under OR ABORT throws
            // before setTransactionSuccessful, so the finally block rolls the update back.
            this.updateAdapter.handle(trainerStats);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    // BaseDao's updateItem is the same single-row update as insertItemSuspend.
    @Override
    public Object updateItem(final HandicapStats2.TrainerStats item, final Continuation<? super Unit> $completion) {
        return insertItemSuspend(item, $completion);
    }
}
