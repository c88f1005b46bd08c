/*
 * Stores and reads RunnerStats rows in the SQLite table RunnerStats through Room, implementing the
 * abstract methods of EntryDao. The constructor builds four statement holders over one
 * RoomDatabase: an INSERT OR IGNORE adapter, a delete adapter and an update adapter that both
 * match rows on horseId, brisCode, raceNumber and programNumber, and a shared delete-by-date
 * statement. Blocking methods bracket their statement with beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown exception rolls the write back.
 * Suspending methods run the same pattern through CoroutinesRoom.execute with the caller's
 * Continuation. insertItem, insertItems, insertItemsSuspend and insertItemSuspend write through
 * the update adapter, so they only change rows whose four key columns already match.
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

import app.dalteria.RunnerStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set once in the constructor, and each statement holder is bound to the
 * RoomDatabase passed in, so an instance belongs to that one database.
 */
@SuppressWarnings("unchecked")
public final class RunnerStatsDao_Impl extends EntryDao {
  /**
   * Database that every adapter and statement below is built on; its transaction calls bracket
   * every write in this class.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 22 columns by position; with OR IGNORE, a row that hits a constraint conflict is
   * skipped instead of raising an error, and the id returned for it is -1.
   */
  private final EntityInsertionAdapter<RunnerStats> __insertionAdapterOfRunnerStats;

  /**
   * Removes the row whose four key columns equal the entity's values; the other 18 fields of the
   * entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<RunnerStats> __deletionAdapterOfRunnerStats;

  /**
   * Rewrites all 22 columns of the row found by the entity's four key values; used by every method
   * here whose name says insert except indexesOf, lookupIndices and indexOf.
   */
  private final EntityDeletionOrUpdateAdapter<RunnerStats> __updateAdapterOfRunnerStats_1;

  /**
   * Holds one reusable compiled DELETE that deleteByKey binds with a date on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

  /**
   * Only creates the holders; each compiles its SQL from createQuery when a statement is first
   * acquired, so a typo in a query surfaces on first use rather than here.
   */
  public RunnerStatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunnerStats = new EntityInsertionAdapter<RunnerStats>(__db) {
      @Override
      public String createQuery() {
        // Placeholder i binds column i of the list, so index 1 is horseId and index 22 is kennel;
        // adding a column means growing the column list, the placeholders and the bind calls in
        // step.
        return "INSERT OR IGNORE INTO `RunnerStats` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`raceDate`,`name`,`age`,`color`,`country`,`damId`,`damName`,`dsName`,`sex`,`sire`,`sireId`,`ownerName`,`trainerName`,`breederName`,`wherebred`,`dateBorn`,`bestTime`,`kennel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RunnerStats entity) {
        // horseId, raceNumber and age are bound with bindLong and no null branch because their
        // getters give primitives; every other column binds NULL when its getter returns null.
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
        if (entity.getRaceDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRaceDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getAge());
        if (entity.getColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getColor());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCountry());
        }
        if (entity.getDamId() == null) {
          statement.bindNull(10);
        } else {
          // damId and sireId are nullable Long values, so they take a null branch like the strings
          // but bind as integers.
          statement.bindLong(10, entity.getDamId());
        }
        if (entity.getDamName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDamName());
        }
        if (entity.getDsName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDsName());
        }
        if (entity.getSex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSex());
        }
        if (entity.getSire() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSire());
        }
        if (entity.getSireId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSireId());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getOwnerName());
        }
        if (entity.getTrainerName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTrainerName());
        }
        if (entity.getBreederName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBreederName());
        }
        if (entity.getWherebred() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getWherebred());
        }
        if (entity.getDateBorn() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDateBorn());
        }
        if (entity.getBestTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBestTime());
        }
        if (entity.getKennel() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getKennel());
        }
      }
    };
    this.__deletionAdapterOfRunnerStats = new EntityDeletionOrUpdateAdapter<RunnerStats>(__db) {
      @Override
      public String createQuery() {
        // Uses plain = comparisons, so an entity whose brisCode or programNumber is null binds
        // NULL; NULL = NULL is not true in SQL, so such an entity matches no row and nothing is
        // deleted.
        return "DELETE FROM `RunnerStats` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RunnerStats entity) {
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
      }
    };
    this.__updateAdapterOfRunnerStats_1 = new EntityDeletionOrUpdateAdapter<RunnerStats>(__db) {
      @Override
      public String createQuery() {
        // 22 SET placeholders followed by 4 WHERE placeholders, 26 in all. The key columns appear
        // in both parts with the same values, so the key stays as it was. OR ABORT makes a
        // constraint violation throw and undo this statement. A null brisCode or programNumber
        // matches no row, as with the delete.
        return "UPDATE OR ABORT `RunnerStats` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`raceDate` = ?,`name` = ?,`age` = ?,`color` = ?,`country` = ?,`damId` = ?,`damName` = ?,`dsName` = ?,`sex` = ?,`sire` = ?,`sireId` = ?,`ownerName` = ?,`trainerName` = ?,`breederName` = ?,`wherebred` = ?,`dateBorn` = ?,`bestTime` = ?,`kennel` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RunnerStats entity) {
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
        if (entity.getRaceDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRaceDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getAge());
        if (entity.getColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getColor());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCountry());
        }
        if (entity.getDamId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDamId());
        }
        if (entity.getDamName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDamName());
        }
        if (entity.getDsName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDsName());
        }
        if (entity.getSex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSex());
        }
        if (entity.getSire() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSire());
        }
        if (entity.getSireId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSireId());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getOwnerName());
        }
        if (entity.getTrainerName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTrainerName());
        }
        if (entity.getBreederName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBreederName());
        }
        if (entity.getWherebred() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getWherebred());
        }
        if (entity.getDateBorn() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDateBorn());
        }
        if (entity.getBestTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBestTime());
        }
        if (entity.getKennel() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getKennel());
        }
        // Indices 23 to 26 repeat the four key values for the WHERE clause. The row is found by
        // the entity's current key, so this update can never move a row to a different key.
        statement.bindLong(23, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBrisCode());
        }
        statement.bindLong(25, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getProgramNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The <> comparison keeps only rows whose raceDate equals the argument. Rows with a NULL
        // raceDate are never removed, because NULL <> x is not true.
        return "DELETE FROM RunnerStats WHERE raceDate <> ?";
      }
    };
  }

  /**
   * Calls the EntryDao version directly. Calling this.insertIfMissingSuspend from the lambda below
   * would re-enter withTransaction and recurse without end.
   */
  private Object insertDirect(final RunnerStats entity, Continuation<? super Unit> continuation) {
    return super.insertIfMissingSuspend(entity, continuation);
  }

  /**
   * withTransaction commits when the base call completes normally and rolls back if it throws, so
   * every database step the base takes is kept together or not at all.
   */
  @Override
  public Object insertIfMissingSuspend(final RunnerStats entity, final Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> this.insertDirect(entity, __cont), continuation);
  }

  @Override
  public void insertItem(final RunnerStats data) {
    // Room's guard that throws if this blocking call comes from a coroutine context that carries a
    // suspending transaction this thread is not part of.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement, not the insert one. If no row has the same four key values,
      // zero rows change and nothing is added. The affected-row count from handle is discarded.
      __updateAdapterOfRunnerStats_1.handle(data);
      // Marking success before endTransaction is what commits. If handle throws, this line is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> indexesOf(final List<? extends RunnerStats> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one SQLite row id per input entity, in input order, and -1 for each entity skipped
      // by OR IGNORE. For example, [new, existing, new] gives [id, -1, id]; an empty list gives an
      // empty list.
      List<Long> _result = __insertionAdapterOfRunnerStats.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object lookupIndices(final List<? extends RunnerStats> data,
      final Continuation<? super List<Long>> continuation) {
    // true sends the Callable to Room's transaction executor. The body repeats indexesOf's
    // transaction, but without the suspending-transaction assertion.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfRunnerStats.insertAndReturnIdsList(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends RunnerStats> data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple updates each entity in list order inside the one transaction. An abort
          // on any entity throws before setTransactionSuccessful, so the earlier updates in the
          // list are rolled back too.
          __updateAdapterOfRunnerStats_1.handleMultiple(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertItems(final List<? extends RunnerStats> data) {
    __db.assertNotSuspendingTransaction();
    // Same batch as insertItemsSuspend, but on the caller's thread. Room's beginTransaction
    // rejects the main thread unless main-thread queries were allowed when the database was built.
    __db.beginTransaction();
    try {
      __updateAdapterOfRunnerStats_1.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteByKey(final String date, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement when no other caller holds it, and
        // otherwise a new one. The release in the finally block returns it, so it must run even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
        // A null date binds NULL, and raceDate <> NULL is never true, so the call deletes nothing.
        if (date == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, date);
        }
        __db.beginTransaction();
        try {
          // Example: with rows dated A, B and NULL, deleteByKey with A removes the B rows and
          // leaves the A and NULL rows; the changed-row count is not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByDate.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findByKeys(final long horseId, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final Continuation<? super RunnerStats> continuation) {
    // Matches the four key columns plus raceDate. A null for any of the string arguments binds
    // NULL, which equals nothing, so the result is then null.
    final String _sql = "SELECT * FROM RunnerStats WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    // Takes a pooled query object sized for 5 arguments. It is released in the finally block
    // inside call, after the cursor is closed.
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
    if (raceDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceDate);
    }
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read: no transaction is opened, and the work runs on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RunnerStats>() {
      @Override
      public RunnerStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call. getColumnIndexOrThrow throws if
          // the result lacks any of the 22 names, for example after the table's columns change.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "damId");
          final int _cursorIndexOfDamName = CursorUtil.getColumnIndexOrThrow(_cursor, "damName");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfSire = CursorUtil.getColumnIndexOrThrow(_cursor, "sire");
          final int _cursorIndexOfSireId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireId");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfTrainerName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerName");
          final int _cursorIndexOfBreederName = CursorUtil.getColumnIndexOrThrow(_cursor, "breederName");
          final int _cursorIndexOfWherebred = CursorUtil.getColumnIndexOrThrow(_cursor, "wherebred");
          final int _cursorIndexOfDateBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBorn");
          final int _cursorIndexOfBestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bestTime");
          final int _cursorIndexOfKennel = CursorUtil.getColumnIndexOrThrow(_cursor, "kennel");
          final RunnerStats _result;
          // Only the first row is read, and any further rows sharing these five values are
          // ignored. An empty result gives null, which the suspending caller receives as the
          // value.
          if (_cursor.moveToFirst()) {
            final long _tmpHorseId;
            // horseId, raceNumber and age are read with no isNull check because RunnerStats takes
            // primitives in those positions.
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
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            // damId and sireId are read into boxed Long values, so a SQL NULL stays null instead
            // of becoming a number.
            final Long _tmpDamId;
            if (_cursor.isNull(_cursorIndexOfDamId)) {
              _tmpDamId = null;
            } else {
              _tmpDamId = _cursor.getLong(_cursorIndexOfDamId);
            }
            final String _tmpDamName;
            if (_cursor.isNull(_cursorIndexOfDamName)) {
              _tmpDamName = null;
            } else {
              _tmpDamName = _cursor.getString(_cursorIndexOfDamName);
            }
            final String _tmpDsName;
            if (_cursor.isNull(_cursorIndexOfDsName)) {
              _tmpDsName = null;
            } else {
              _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            }
            final String _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getString(_cursorIndexOfSex);
            }
            final String _tmpSire;
            if (_cursor.isNull(_cursorIndexOfSire)) {
              _tmpSire = null;
            } else {
              _tmpSire = _cursor.getString(_cursorIndexOfSire);
            }
            final Long _tmpSireId;
            if (_cursor.isNull(_cursorIndexOfSireId)) {
              _tmpSireId = null;
            } else {
              _tmpSireId = _cursor.getLong(_cursorIndexOfSireId);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpTrainerName;
            if (_cursor.isNull(_cursorIndexOfTrainerName)) {
              _tmpTrainerName = null;
            } else {
              _tmpTrainerName = _cursor.getString(_cursorIndexOfTrainerName);
            }
            final String _tmpBreederName;
            if (_cursor.isNull(_cursorIndexOfBreederName)) {
              _tmpBreederName = null;
            } else {
              _tmpBreederName = _cursor.getString(_cursorIndexOfBreederName);
            }
            final String _tmpWherebred;
            if (_cursor.isNull(_cursorIndexOfWherebred)) {
              _tmpWherebred = null;
            } else {
              _tmpWherebred = _cursor.getString(_cursorIndexOfWherebred);
            }
            final String _tmpDateBorn;
            if (_cursor.isNull(_cursorIndexOfDateBorn)) {
              _tmpDateBorn = null;
            } else {
              _tmpDateBorn = _cursor.getString(_cursorIndexOfDateBorn);
            }
            final String _tmpBestTime;
            if (_cursor.isNull(_cursorIndexOfBestTime)) {
              _tmpBestTime = null;
            } else {
              _tmpBestTime = _cursor.getString(_cursorIndexOfBestTime);
            }
            final String _tmpKennel;
            if (_cursor.isNull(_cursorIndexOfKennel)) {
              _tmpKennel = null;
            } else {
              _tmpKennel = _cursor.getString(_cursorIndexOfKennel);
            }
            // The arguments follow the constructor's parameter order, which must match the 22
            // reads above. Swapping two String arguments would still compile but would store
            // values in the wrong fields.
            _result = new RunnerStats(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpRaceDate,_tmpName,_tmpAge,_tmpColor,_tmpCountry,_tmpDamId,_tmpDamName,_tmpDsName,_tmpSex,_tmpSire,_tmpSireId,_tmpOwnerName,_tmpTrainerName,_tmpBreederName,_tmpWherebred,_tmpDateBorn,_tmpBestTime,_tmpKennel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, so the pooled RoomSQLiteQuery
          // goes back to the pool only after its results are no longer read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public long indexOf(final RunnerStats objRunnerStats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's SQLite row id, or -1 when OR IGNORE skipped the entity because of a
      // conflict.
      long _result = __insertionAdapterOfRunnerStats.insertAndReturnId(objRunnerStats);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertItemSuspend(final RunnerStats data, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Single-entity form of insertItemsSuspend: it updates the matching row, or changes
          // nothing if no row has the entity's four key values.
          __updateAdapterOfRunnerStats_1.handle(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column is bound and read directly as a long or a string, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final RunnerStats item, final Continuation<? super Unit> $completion) {
    // $completion is passed through unchanged, so the caller suspends until the update transaction
    // has ended.
    return insertItemSuspend(item, $completion);
  }
}
