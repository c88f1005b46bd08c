/*
 * Stores driver stat rows in the DriverStatRow table through Room and reads them back as
 * DriverStats objects. Three statement adapters bind the same fields. An INSERT OR IGNORE adapter
 * serves the methods that return row ids. An UPDATE OR ABORT adapter, keyed on brisCode,
 * raceNumber, programNumber, driverName, type and category, serves insertItem, insertItems and
 * their suspending forms, and a DELETE adapter uses the same six-column key. Each write runs in a
 * transaction on the shared RoomDatabase, either blocking on the caller's thread or suspending
 * through CoroutinesRoom, and observeRaceDalteria returns a Flow that re-runs its query whenever
 * the table is invalidated.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.BigDecimalConverter;

import app.dalteria.HandicapStats2.DriverStats;
import app.dalteria.StatsType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DriverStatDaoImpl extends RaceDalteriaDao {
  // Shared by the three adapters, every transaction and the observe query, so writes made here
  // invalidate the Flow returned by observeRaceDalteria.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DriverStats> __insertAdapterOfDriverStats;

  private final EntityDeletionOrUpdateAdapter<DriverStats> __deleteAdapterOfDriverStats;

  private final EntityDeletionOrUpdateAdapter<DriverStats> __updateAdapterOfDriverStats;

  public DriverStatDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDriverStats = new EntityInsertionAdapter<DriverStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE turns a row that breaks a uniqueness constraint of the table into a silent
        // no-op. The stored row keeps its values and the new object's values are dropped, so
        // changing an existing row needs the update adapter.
        return "INSERT OR IGNORE INTO `DriverStatRow` (`driverName`,`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DriverStats value) {
        if (value.getDriverName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDriverName());
        }
        // jockeyId, trainerId, sireDamId, raceNumber and starts bind with no NULL branch. This
        // matches the read path, which takes them with getLong or getInt and never checks for
        // NULL.
        stmt.bindLong(2, value.getJockeyId());
        stmt.bindLong(3, value.getTrainerId());
        stmt.bindLong(4, value.getSireDamId());
        if (value.getBrisCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrisCode());
        }
        stmt.bindLong(6, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProgramNumber());
        }
        // The type is stored as its name text. Renaming a type name leaves older rows unmatched by
        // the type filter in observeRaceDalteria.
        final String _tmp = StatsType.nameOf(value.getType());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        stmt.bindLong(10, value.getStarts());
        if (value.getWinPercent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWinPercent());
        }
        // The roi BigDecimal goes in as the text from BigDecimalConverter.format, and a null
        // result stores NULL. observeRaceDalteria turns it back with BigDecimalConverter.parse, so
        // the two must stay inverse.
        final String _tmp_1 = BigDecimalConverter.format(value.getRoi());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getWins() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWins());
        }
        if (value.getPlaces() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getPlaces());
        }
        if (value.getShows() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getShows());
        }
        if (value.getEarnings() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEarnings());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSortOrder());
        }
      }
    };
    this.__deleteAdapterOfDriverStats = new EntityDeletionOrUpdateAdapter<DriverStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The six key columns are compared with =, and in SQL a NULL compared with = is never
        // true. An object with a null brisCode, programNumber, driverName, type text or category
        // therefore deletes no row.
        return "DELETE FROM `DriverStatRow` WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `driverName` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DriverStats value) {
        if (value.getBrisCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrisCode());
        }
        stmt.bindLong(2, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramNumber());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDriverName());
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
    this.__updateAdapterOfDriverStats = new EntityDeletionOrUpdateAdapter<DriverStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint failure throw. Every caller runs this inside a transaction
        // that is marked successful only after all items, so the throw rolls back the whole batch.
        return "UPDATE OR ABORT `DriverStatRow` SET `driverName` = ?,`jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `driverName` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final DriverStats value) {
        // Positions 1 to 17 fill the SET list in column order, and positions 18 to 23 repeat the
        // key for the WHERE clause, both taken from the same object. An object whose key fields
        // changed looks for a row under the new key and leaves the old row untouched, and a null
        // key field matches nothing.
        if (value.getDriverName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDriverName());
        }
        stmt.bindLong(2, value.getJockeyId());
        stmt.bindLong(3, value.getTrainerId());
        stmt.bindLong(4, value.getSireDamId());
        if (value.getBrisCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrisCode());
        }
        stmt.bindLong(6, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProgramNumber());
        }
        final String _tmp = StatsType.nameOf(value.getType());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        stmt.bindLong(10, value.getStarts());
        if (value.getWinPercent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWinPercent());
        }
        final String _tmp_1 = BigDecimalConverter.format(value.getRoi());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.getWins() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getWins());
        }
        if (value.getPlaces() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getPlaces());
        }
        if (value.getShows() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getShows());
        }
        if (value.getEarnings() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEarnings());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getSortOrder());
        }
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
        if (value.getDriverName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDriverName());
        }
        final String _tmp_2 = StatsType.nameOf(value.getType());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCategory());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Calls the RaceDalteriaDao implementation through super. Calling insertAllIfMissingSuspend
  // directly would land in this class's override, which calls back here and would recurse without
  // end.
  private Object upsertAllInternal(List<? extends DriverStats> list,
      Continuation<? super Unit> continuation) {
    return super.insertAllIfMissingSuspend(list, continuation);
  }

  @Override
  public List<Long> indexesOf(final List<? extends DriverStats> items) {
    // Refuses to run from inside a suspending Room transaction; blocking methods must be called
    // outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertAdapterOfDriverStats.insertAndReturnIdsList(items);
      // Marked successful only after every insert returns. If one throws, endTransaction in
      // finally rolls back all rows of the call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object lookupIndices(final List<? extends DriverStats> items,
      final Continuation<? super List<Long>> continuation) {
    // Passing true runs the callable inside a transaction on Room's executor and suspends the
    // caller until it finishes; the ids and the -1 rule are as in indexesOf.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfDriverStats.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends DriverStats> items,
      final Continuation<? super Unit> continuation) {
    // Each item goes through the update adapter, not the insert adapter. An item whose key has no
    // stored row changes nothing and is not added, while all matched rows commit together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDriverStats.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAllIfMissingSuspend(final List<? extends DriverStats> items,
      final Continuation<? super Unit> continuation) {
    // withTransaction runs the base class's insertAllIfMissingSuspend inside one suspending
    // transaction, so every write it makes commits or rolls back together.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> DriverStatDaoImpl.this.upsertAllInternal(items, __cont), continuation);
  }

  @Override
  public void insertItems(final List<? extends DriverStats> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverStats.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long indexOf(final DriverStats item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfDriverStats.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertItemSuspend(final DriverStats item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDriverStats.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertItem(final DriverStats item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDriverStats.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<DriverStats>> observeRaceDalteria(final String driverName, final String brisCode,
      final int raceNumber, final String programNumber, final StatsType type) {
    final String _sql = "SELECT * From DriverStatRow WHERE driverName=? AND brisCode=? AND raceNumber=? AND programNumber=? AND type=? ORDER BY sortOrder";
    // Sized for five arguments. The statement is bound once here and reused by every query the
    // Flow runs, so the argument values are fixed for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (driverName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, driverName);
    }
    if (brisCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, brisCode);
    }
    _statement.bindLong(3, raceNumber);
    if (programNumber == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, programNumber);
    }
    final String _tmp = StatsType.nameOf(type);
    if (_tmp == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, _tmp);
    }
    // false runs the query outside a transaction. Naming DriverStatRow makes Room re-run call and
    // emit a fresh full list after each write that invalidates that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DriverStatRow"}, new Callable<List<DriverStats>>() {
      @Override
      @NonNull
      public List<DriverStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name once per query, so their order in the table does not
          // matter, but a missing column throws instead of being read wrongly.
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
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
          final List<DriverStats> _result = new ArrayList<DriverStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpDriverName;
            if (_cursor.isNull(_cursorIndexOfDriverName)) {
              _tmpDriverName = null;
            } else {
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            }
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
            // StatsType.parse turns the type text, or null, back into a StatsType; it is the
            // counterpart of nameOf on the write path.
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
            // The constructor takes brisCode third and trainerId and sireDamId last, unlike the
            // column order. A new field must be placed to match the DriverStats constructor, not
            // the table.
            _result.add(new DriverStats(_tmpDriverName,_tmpJockeyId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpSortOrder,_tmpTrainerId,_tmpSireDamId));
          }
          return _result;
        } finally {
          // Closed in finally, so a throwing conversion does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement to RoomSQLiteQuery only once the callable, held by the
        // Flow, is garbage collected, because every later re-run of the query still binds through
        // it.
        _statement.release();
      }
    });
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final DriverStats item, final Continuation<? super Unit> $completion) {
    return insertItemSuspend(item, $completion);
  }
}
