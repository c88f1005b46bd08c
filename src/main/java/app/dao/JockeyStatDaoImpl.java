/*
 * Persists JockeyStats values as rows of the JockeyStatRow table and reads them back, using Room
 * on the RoomDatabase given to the constructor. The constructor builds three statement adapters,
 * for INSERT OR IGNORE, UPDATE OR ABORT and DELETE, each binding an entity's getters to its
 * placeholders. The public methods run these adapters inside a transaction, either blocking on the
 * caller's thread or suspending through CoroutinesRoom. The insert paths report row IDs, while the
 * insertItem family and updateItem rewrite existing rows found by six key columns. observeFiltered
 * returns a Flow that re-runs its query after each change to the table.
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
import app.dalteria.HandicapStats2.JockeyStats;
import app.dalteria.StatsType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class JockeyStatDaoImpl extends ReportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JockeyStats> __insertionAdapterOfJockeyStats;

  private final EntityDeletionOrUpdateAdapter<JockeyStats> __updateAdapterOfJockeyStats;

  private final EntityDeletionOrUpdateAdapter<JockeyStats> __deletionAdapterOfJockeyStats;

  public JockeyStatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJockeyStats = new EntityInsertionAdapter<JockeyStats>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means an entity that clashes with a constraint, such as an existing row with
        // the same key, is skipped without an error, so the rest of a batch still goes in; its
        // reported row ID is -1.
        return "INSERT OR IGNORE INTO `JockeyStatRow` (`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JockeyStats value) {
        // Placeholders are 1-based and follow the column list in order; jockeyId, trainerId,
        // sireDamId, raceNumber and starts are primitives bound directly, while each
        // reference-typed field is checked so a null is stored as SQL NULL instead of reaching
        // bindString, which rejects null.
        stmt.bindLong(1, value.getJockeyId());
        stmt.bindLong(2, value.getTrainerId());
        stmt.bindLong(3, value.getSireDamId());
        if (value.getBrisCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrisCode());
        }
        stmt.bindLong(5, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramNumber());
        }
        // type is stored as the text StatsType.nameOf gives, NULL when that is null;
        // observeFiltered binds its filter through the same call, so stored and searched text
        // match.
        final String _tmp = StatsType.nameOf(value.getType());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory());
        }
        stmt.bindLong(9, value.getStarts());
        if (value.getWinPercent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWinPercent());
        }
        // roi is stored as the string BigDecimalConverter.format returns and read back through
        // BigDecimalConverter.parse in observeFiltered, so the two must stay inverses for a value
        // to survive a round trip.
        final String _tmp_1 = BigDecimalConverter.format(value.getRoi());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // wins, places, shows and sortOrder may be null, so an unknown count is stored as NULL
        // rather than 0, and observeFiltered restores it as null.
        if (value.getWins() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getWins());
        }
        if (value.getPlaces() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPlaces());
        }
        if (value.getShows() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getShows());
        }
        if (value.getEarnings() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEarnings());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSortOrder());
        }
      }
    };
    // SQL = never holds against NULL, so an entity whose brisCode, programNumber, category or
    // converted type is null matches no row here, and the same holds for the update's WHERE
    // clause.
    this.__deletionAdapterOfJockeyStats = new EntityDeletionOrUpdateAdapter<JockeyStats>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JockeyStatRow` WHERE `jockeyId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JockeyStats value) {
        stmt.bindLong(1, value.getJockeyId());
        if (value.getBrisCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrisCode());
        }
        stmt.bindLong(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramNumber());
        }
        final String _tmp = StatsType.nameOf(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory());
        }
      }
    };
    // The SET list takes all sixteen columns from the entity and the WHERE clause takes the key
    // from that same entity, so the six key columns are rewritten with their own values and only
    // the other ten can change.
    this.__updateAdapterOfJockeyStats = new EntityDeletionOrUpdateAdapter<JockeyStats>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw, so the calling method never reaches
        // setTransactionSuccessful and endTransaction rolls back its whole transaction; a key with
        // no matching row updates nothing and raises no error.
        return "UPDATE OR ABORT `JockeyStatRow` SET `jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `jockeyId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JockeyStats value) {
        stmt.bindLong(1, value.getJockeyId());
        stmt.bindLong(2, value.getTrainerId());
        stmt.bindLong(3, value.getSireDamId());
        if (value.getBrisCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrisCode());
        }
        stmt.bindLong(5, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramNumber());
        }
        final String _tmp = StatsType.nameOf(value.getType());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory());
        }
        stmt.bindLong(9, value.getStarts());
        if (value.getWinPercent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWinPercent());
        }
        final String _tmp_1 = BigDecimalConverter.format(value.getRoi());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getWins() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getWins());
        }
        if (value.getPlaces() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getPlaces());
        }
        if (value.getShows() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getShows());
        }
        if (value.getEarnings() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEarnings());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSortOrder());
        }
        // Placeholders 17 to 22 fill the WHERE clause, repeating the key values bound at
        // placeholders 1, 4, 5, 6, 7 and 8.
        stmt.bindLong(17, value.getJockeyId());
        if (value.getBrisCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBrisCode());
        }
        stmt.bindLong(19, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getProgramNumber());
        }
        final String _tmp_2 = StatsType.nameOf(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCategory());
        }
      }
    };
  }

  /**
   * Empty because the conversions this DAO needs are made by calling StatsType and
   * BigDecimalConverter directly in the binders and the cursor loop.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the base class implementation; called inside a transaction.
  private java.lang.Object upsertAllInTransaction(List<? extends JockeyStats> values,
      Continuation<? super Unit> sequence) {
    // The qualified super call reaches ReportDao's implementation; an unqualified call would hit
    // the override below, which wraps this helper, and recurse without end.
    return JockeyStatDaoImpl.super.insertAllIfMissingSuspend(values, sequence);
  }

  /**
   * Blocking batch insert returning one row ID per entry in input order; for three entries where
   * only the second matches an existing key the list is [n, -1, m], n and m being the new row IDs.
   */
  @Override
  public List<Long> indexesOf(List<? extends JockeyStats> entries) {
    // Throws when called inside a suspending transaction such as the one insertAllIfMissingSuspend
    // opens, since this blocking call could not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = this.__insertionAdapterOfJockeyStats.insertAndReturnIdsList(entries);
      // Success is marked only after the whole batch is inserted; if insertAndReturnIdsList
      // throws, this line is skipped and endTransaction in finally rolls back every row already
      // inserted.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of indexesOf with the same results; passing true to CoroutinesRoom.execute
   * runs the Callable on Room's transaction executor, or directly when the coroutine already holds
   * a transaction.
   */
  @Override
  public java.lang.Object lookupIndices(final List<? extends JockeyStats> entries,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfJockeyStats.insertAndReturnIdsList(entries);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates the existing row for every value in one transaction, off the caller's thread; no row
   * is inserted, so a value whose key is absent changes nothing.
   */
  @Override
  public java.lang.Object insertItemsSuspend(final List<? extends JockeyStats> values,
      Continuation<? super Unit> sequence) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row total from handleMultiple is not used; an ABORT on any value throws
          // before success is marked, so updates already made for earlier values roll back too.
          __updateAdapterOfJockeyStats.handleMultiple(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, sequence);
  }

  /**
   * withTransaction runs ReportDao's implementation as one transaction, so it commits as a unit,
   * or is rolled back if it throws.
   */
  @Override
  public java.lang.Object insertAllIfMissingSuspend(final List<? extends JockeyStats> values,
      Continuation<? super Unit> sequence) {
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> upsertAllInTransaction(values, continuation), sequence);
  }

  /**
   * Blocking counterpart of insertItemsSuspend: for five values of which two keys exist, two rows
   * change and the other three values leave no trace.
   */
  @Override
  public void insertItems(List<? extends JockeyStats> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfJockeyStats.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Filters on all five arguments, id being matched against jockeyId; a null brisCode or
   * programNumber, or a type whose nameOf result is null, binds NULL, and since brisCode=NULL
   * never holds the Flow then emits only empty lists.
   */
  @Override
  public Flow<List<JockeyStats>> observeFiltered(final long id, final String brisCode,
      final int raceNumber, final String programNumber, final StatsType type) {
    // ORDER BY sortOrder ASC lists rows whose sortOrder is NULL first, because SQLite sorts NULL
    // before every other value; rows with equal sortOrder come in no fixed order.
    final String _sql = "SELECT * From JockeyStatRow WHERE jockeyId=? AND brisCode=? AND raceNumber=? AND programNumber=? AND type=? ORDER BY sortOrder ASC";
    // Takes a statement with five argument slots from Room's pool; it is bound once here and
    // reused by every re-run of the Flow, so it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
    final String _tmp = StatsType.nameOf(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false runs each query outside a transaction; the table array registers JockeyStatRow with
    // the invalidation tracker, so any write to it, including this class's own, makes the Flow run
    // call() again and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"JockeyStatRow"}, new Callable<List<JockeyStats>>() {
      @Override
      public List<JockeyStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query run, not per row;
          // getColumnIndexOrThrow fails at once if the result lacks one of these columns, and the
          // finally block still closes the cursor.
          final int _cursorIndexOfJockeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "jockeyId");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfSireDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "starts");
          final int _cursorIndexOfWinPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "winPercent");
          final int _cursorIndexOfRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "roi");
          final int _cursorIndexOfWins = CursorUtil.getColumnIndexOrThrow(_cursor, "wins");
          final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
          final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
          final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final List<JockeyStats> _result = new ArrayList<JockeyStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JockeyStats _item;
            final long _tmpJockeyId;
            _tmpJockeyId = _cursor.getLong(_cursorIndexOfJockeyId);
            final long _tmpTrainerId;
            _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
            final long _tmpSireDamId;
            _tmpSireDamId = _cursor.getLong(_cursorIndexOfSireDamId);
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
            final StatsType _tmpType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            // StatsType.parse is the reading partner of the nameOf call used when binding; a NULL
            // column reaches it as null.
            _tmpType = StatsType.parse(_tmp_1);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmpStarts;
            _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
            final String _tmpWinPercent;
            if (_cursor.isNull(_cursorIndexOfWinPercent)) {
              _tmpWinPercent = null;
            } else {
              _tmpWinPercent = _cursor.getString(_cursorIndexOfWinPercent);
            }
            final BigDecimal _tmpRoi;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRoi)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRoi);
            }
            _tmpRoi = BigDecimalConverter.parse(_tmp_2);
            final Integer _tmpWins;
            // Nullable counts are tested with isNull first so NULL becomes null instead of
            // whatever getInt yields for a NULL column.
            if (_cursor.isNull(_cursorIndexOfWins)) {
              _tmpWins = null;
            } else {
              _tmpWins = _cursor.getInt(_cursorIndexOfWins);
            }
            final Integer _tmpPlaces;
            if (_cursor.isNull(_cursorIndexOfPlaces)) {
              _tmpPlaces = null;
            } else {
              _tmpPlaces = _cursor.getInt(_cursorIndexOfPlaces);
            }
            final Integer _tmpShows;
            if (_cursor.isNull(_cursorIndexOfShows)) {
              _tmpShows = null;
            } else {
              _tmpShows = _cursor.getInt(_cursorIndexOfShows);
            }
            final String _tmpEarnings;
            if (_cursor.isNull(_cursorIndexOfEarnings)) {
              _tmpEarnings = null;
            } else {
              _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
            }
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            // The constructor takes trainerId and sireDamId last, after sortOrder, so the
            // arguments don't follow the column order; as jockeyId, trainerId and sireDamId are
            // all longs, a slip among them would still compile.
            _item = new JockeyStats(_tmpJockeyId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpSortOrder,_tmpTrainerId,_tmpSireDamId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Flow's Callable is garbage-collected, returning the pooled statement only
      // once no further re-run can need its bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single-entity form of indexesOf: returns the new row ID, or -1 when OR IGNORE skips the
   * entity.
   */
  @Override
  public long indexOf(JockeyStats entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = this.__insertionAdapterOfJockeyStats.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending single-row update run off the caller's thread; if no row has the value's key,
   * nothing changes and the call still completes with Unit.
   */
  @Override
  public java.lang.Object insertItemSuspend(final JockeyStats value,
      Continuation<? super Unit> sequence) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfJockeyStats.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, sequence);
  }

  @Override
  public void insertItem(JockeyStats entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfJockeyStats.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final JockeyStats item, final Continuation<? super Unit> $completion) {
    // Completes as insertItemSuspend does: Unit once the row is updated or found absent, or an
    // exception when OR ABORT is triggered.
    return insertItemSuspend(item, $completion);
  }
}
