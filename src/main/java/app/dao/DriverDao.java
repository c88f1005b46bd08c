/*
 * Room data access for the Driver table, using DriverStats for both writes and reads. The
 * constructor builds an INSERT OR IGNORE adapter behind indexOf, indexesOf and lookupIndices. It
 * also builds an UPDATE OR ABORT adapter keyed on brisCode, raceNumber, programNumber and name
 * behind insertItem, insertItems and their suspend forms, and a shared DELETE statement that drops
 * rows whose raceDate differs from a given value. findResult reads back at most one row matching
 * name, race key and raceDate. Blocking methods manage a transaction on the calling thread, while
 * suspend methods run the same work through CoroutinesRoom.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.dalteria.DalteriaStats.DriverStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DriverDao extends ResultDao2 {
  /**
   * Database shared by every adapter, statement and query in this DAO.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter; the IGNORE clause skips a row that breaks a constraint rather than throwing.
   */
  private final EntityInsertionAdapter<DriverStats> __insertionAdapterOfDriverStats;

  /**
   * Delete adapter matching rows on brisCode, raceNumber, programNumber and name.
   */
  private final EntityDeletionOrUpdateAdapter<DriverStats> __deletionAdapterOfDriverStats;

  /**
   * Update adapter that rewrites all seven columns of the row whose brisCode, raceNumber,
   * programNumber and name equal the entity's; ABORT turns a constraint violation into an
   * exception that rolls back the enclosing transaction.
   */
  private final EntityDeletionOrUpdateAdapter<DriverStats> __updateAdapterOfDriverStats;

  /**
   * Compiled DELETE reused across calls: acquire hands out its statement and release returns it,
   * so each use must pair them in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public DriverDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverStats = new EntityInsertionAdapter<DriverStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Driver` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriverStats value) {
        // The personId column is filled from the entity's getDate value; findResult passes it back
        // as the first constructor argument, so the value round-trips.
        statement.bindLong(1, value.getDate());
        // bindString rejects null, hence the explicit bindNull for each nullable text column.
        if (value.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBrisCode());
        }
        statement.bindLong(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProgramNumber());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getStatsDuration() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStatsDuration());
        }
        if (value.getRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getRaceDate());
        }
      }
    };
    this.__deletionAdapterOfDriverStats = new EntityDeletionOrUpdateAdapter<DriverStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A null key field binds NULL, and = NULL never matches in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `Driver` WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriverStats value) {
        if (value.getBrisCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getBrisCode());
        }
        statement.bindLong(2, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getProgramNumber());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
      }
    };
    this.__updateAdapterOfDriverStats = new EntityDeletionOrUpdateAdapter<DriverStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Positions 1–7 carry the new values and 8–11 the lookup key.
        return "UPDATE OR ABORT `Driver` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DriverStats value) {
        statement.bindLong(1, value.getDate());
        if (value.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBrisCode());
        }
        statement.bindLong(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProgramNumber());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getStatsDuration() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getStatsDuration());
        }
        if (value.getRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getRaceDate());
        }
        // The key fields are bound again from the same getters, so the key columns are rewritten
        // with their current values; a null key part makes the WHERE clause match no row.
        if (value.getBrisCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBrisCode());
        }
        statement.bindLong(9, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getProgramNumber());
        }
        if (value.getName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row whose raceDate differs from the argument, keeping only that date. For
        // example, rows dated A, B and B with argument B lose the A row. Rows with a NULL raceDate
        // survive because NULL <> ? is NULL, and a NULL argument deletes nothing.
        final String _query = "DELETE FROM Driver WHERE raceDate <> ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty: every column maps to a number or String, so no converter is registered.
    return Collections.emptyList();
  }

  /**
   * Blocking bulk insert in one transaction that returns row ids in input order, with -1 for rows
   * the IGNORE clause skipped; an exception skips setTransactionSuccessful, so endTransaction
   * rolls all of them back.
   */
  @Override
  public List<Long> indexesOf(@NonNull final List<? extends DriverStats> items) {
    // Throws when called from inside a withTransaction block on this thread; blocking calls must
    // be made outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDriverStats.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend form of indexesOf; CoroutinesRoom.execute with true runs it on Room's transaction
   * executor, or inline within an active withTransaction.
   */
  @Override
  public Object lookupIndices(final List<? extends DriverStats> items,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDriverStats.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Applies the UPDATE adapter to every item in one transaction; items whose key matches no row
   * change nothing, and a constraint failure rolls back the whole batch.
   */
  @Override
  public Object insertItemsSuspend(final List<? extends DriverStats> items,
      final Continuation<? super Unit> $completion) {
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
    }, $completion);
  }

  /**
   * Bridge to the inherited implementation; calling insertIfMissingSuspend from the lambda below
   * would reach this override again and recurse.
   */
  private Object insertInner(final DriverStats item, final Continuation $completion) {
    return super.insertIfMissingSuspend(item, $completion);
  }

  // Runs the inherited implementation inside a Room transaction.
  @Override
  public Object insertIfMissingSuspend(final DriverStats item, final Continuation<? super Unit> $completion) {
    // withTransaction holds one transaction across the suspend call, so the database work of the
    // inherited method commits or rolls back as a unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return this.insertInner(item, __cont);
    }, $completion);
  }

  /**
   * Blocking form of insertItemsSuspend, run on the calling thread.
   */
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

  /**
   * Suspend wrapper around the shared raceDate DELETE. The finally block both ends the transaction
   * and returns the statement to its pool, so a failed delete neither commits nor keeps the
   * statement.
   */
  @Override
  public Object deleteResultsByRace(final String raceDate, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction begins; the acquired statement is reused, so the
        // argument is rebound on each call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        if (raceDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceDate);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Looks up one Driver row by name, brisCode, raceNumber, programNumber and raceDate, resuming
   * with null when nothing matches.
   */
  @Override
  public Object findResult(final String name, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final Continuation<? super DriverStats> $completion) {
    // All five filters use =, so a null argument matches no row and the result is null.
    final String _sql = "SELECT * FROM Driver WHERE name = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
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
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read-only callable (inTransaction false) whose result resumes the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DriverStats>() {
      @Override
      @Nullable
      public DriverStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "statsDuration");
          final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
          final DriverStats _result;
          // Only the first row is used; further matches are ignored, and an empty cursor yields
          // null.
          if (_cursor.moveToFirst()) {
            final long _tmpDate;
            // personId is read back into the first constructor argument, the value that writes
            // take from getDate.
            _tmpDate = _cursor.getLong(_cursorIndexOfPersonId);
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatsDuration;
            if (_cursor.isNull(_cursorIndexOfStatsDuration)) {
              _tmpStatsDuration = null;
            } else {
              _tmpStatsDuration = _cursor.getString(_cursorIndexOfStatsDuration);
            }
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            _result = new DriverStats(_tmpDate,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpName,_tmpStatsDuration,_tmpRaceDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single read, so it is released here, unlike the statement
          // behind a Flow.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking single-row insert that returns the row id, or -1 when the IGNORE clause skipped the
   * row.
   */
  @Override
  public long indexOf(final DriverStats item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDriverStats.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend single-row update by key in its own transaction; a key with no matching row changes
   * nothing.
   */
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

  /**
   * Blocking form of insertItemSuspend, run on the calling thread.
   */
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

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final DriverStats item, final Continuation<? super Unit> $completion) {
    return insertItemSuspend(item, $completion);
  }
}
