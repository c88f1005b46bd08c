/*
 * Persists RunnerStatsComment values in the RunnerStatsComment table and reads them back through
 * Room, on the RoomDatabase passed in. The constructor builds three statement adapters whose
 * binders map entity getters to placeholders, turning null String fields into SQL NULL. Public
 * methods wrap those adapters in transactions, blocking on the caller's thread or suspending
 * through CoroutinesRoom: the ID-returning methods use INSERT OR IGNORE, while the insertItem
 * family and updateItem use UPDATE OR ABORT keyed on six columns. observeByKey returns a Flow that
 * re-queries after each change to the table.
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

import app.dalteria.RunnerStatsComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RunnerStatsCommentDaoImpl extends ReportSummaryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RunnerStatsComment> __insertionAdapterOfRunnerStatsComment;

  private final EntityDeletionOrUpdateAdapter<RunnerStatsComment> __updateAdapterOfRunnerStatsComment;

  private final EntityDeletionOrUpdateAdapter<RunnerStatsComment> __deletionAdapterOfRunnerStatsComment;

  public RunnerStatsCommentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunnerStatsComment = new EntityInsertionAdapter<RunnerStatsComment>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips, without an error, any comment that clashes with a constraint such as an
        // existing key, and its reported row ID is -1; the other entities of a batch still go in.
        return "INSERT OR IGNORE INTO `RunnerStatsComment` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`ppBrisCode`,`date`,`ppTrack`,`offPosition`,`eightPosition`,`stretchPosition`,`finish`,`margin`,`comments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunnerStatsComment value) {
        // Bindings follow the thirteen columns in order; horseId, raceNumber, date and the three
        // positions are primitives bound directly, and each String field is checked so a null is
        // stored as SQL NULL rather than handed to bindString.
        stmt.bindLong(1, value.getHorseId());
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
        if (value.getPpBrisCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPpBrisCode());
        }
        stmt.bindLong(6, value.getDate());
        if (value.getPpTrack() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPpTrack());
        }
        // offPosition, eightPosition and stretchPosition are primitive ints, so these columns
        // never receive NULL from this binder.
        stmt.bindLong(8, value.getOffPosition());
        stmt.bindLong(9, value.getEightPosition());
        stmt.bindLong(10, value.getStretchPosition());
        if (value.getFinish() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFinish());
        }
        if (value.getMargin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMargin());
        }
        if (value.getComments() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComments());
        }
      }
    };
    this.__deletionAdapterOfRunnerStatsComment = new EntityDeletionOrUpdateAdapter<RunnerStatsComment>(__db) {
      @Override
      public String createQuery() {
        // horseId, raceNumber and date are primitives and always compare, but a null brisCode,
        // programNumber or ppTrack binds NULL, which SQL = never matches, so such an entity
        // matches no row; the update's WHERE clause behaves alike.
        return "DELETE FROM `RunnerStatsComment` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunnerStatsComment value) {
        stmt.bindLong(1, value.getHorseId());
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
        stmt.bindLong(5, value.getDate());
        if (value.getPpTrack() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPpTrack());
        }
      }
    };
    this.__updateAdapterOfRunnerStatsComment = new EntityDeletionOrUpdateAdapter<RunnerStatsComment>(__db) {
      @Override
      public String createQuery() {
        // All thirteen columns are set from the entity and the WHERE clause takes the key from the
        // same entity, so the six key columns keep their values and only the other seven can
        // change; a key with no row updates nothing without error.
        return "UPDATE OR ABORT `RunnerStatsComment` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`ppBrisCode` = ?,`date` = ?,`ppTrack` = ?,`offPosition` = ?,`eightPosition` = ?,`stretchPosition` = ?,`finish` = ?,`margin` = ?,`comments` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunnerStatsComment value) {
        stmt.bindLong(1, value.getHorseId());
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
        if (value.getPpBrisCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPpBrisCode());
        }
        stmt.bindLong(6, value.getDate());
        if (value.getPpTrack() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPpTrack());
        }
        stmt.bindLong(8, value.getOffPosition());
        stmt.bindLong(9, value.getEightPosition());
        stmt.bindLong(10, value.getStretchPosition());
        if (value.getFinish() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFinish());
        }
        if (value.getMargin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMargin());
        }
        if (value.getComments() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getComments());
        }
        // Placeholders 14 to 19 fill the WHERE clause, repeating the key values bound at
        // placeholders 1 to 4, 6 and 7.
        stmt.bindLong(14, value.getHorseId());
        if (value.getBrisCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBrisCode());
        }
        stmt.bindLong(16, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProgramNumber());
        }
        stmt.bindLong(18, value.getDate());
        if (value.getPpTrack() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPpTrack());
        }
      }
    };
  }

  /**
   * Empty since every column maps to a long, int or String and needs no conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the base class implementation; called inside a transaction.
  private java.lang.Object upsertAllInTransaction(List<? extends RunnerStatsComment> values,
      Continuation<? super Unit> sequence) {
    // Qualified with super so it reaches ReportSummaryDao's implementation; an unqualified call
    // would land in the override of insertAllIfMissingSuspend below and loop back here.
    return RunnerStatsCommentDaoImpl.super.insertAllIfMissingSuspend(values, sequence);
  }

  /**
   * Blocking batch insert giving one row ID per comment in input order, -1 where OR IGNORE skipped
   * it; the whole batch commits or rolls back together.
   */
  @Override
  public List<Long> indexesOf(List<? extends RunnerStatsComment> entries) {
    // Rejects a call made inside a suspending transaction such as insertAllIfMissingSuspend's,
    // since this blocking path could not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = this.__insertionAdapterOfRunnerStatsComment.insertAndReturnIdsList(entries);
      // Reached only when every insert succeeded; a throw skips it, and endTransaction then rolls
      // back the comments already written.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of indexesOf with the same IDs; CoroutinesRoom.execute runs the Callable on
   * Room's transaction executor, or straight away if the coroutine already holds a transaction.
   */
  @Override
  public java.lang.Object lookupIndices(final List<? extends RunnerStatsComment> entries,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfRunnerStatsComment.insertAndReturnIdsList(entries);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates the matching row of each value in one transaction off the caller's thread; a value
   * with no matching row is passed over and nothing is inserted.
   */
  @Override
  public java.lang.Object insertItemsSuspend(final List<? extends RunnerStatsComment> values,
      Continuation<? super Unit> sequence) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row total from handleMultiple is dropped; if any update aborts, success
          // is never marked and all earlier updates in the list roll back.
          __updateAdapterOfRunnerStatsComment.handleMultiple(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, sequence);
  }

  /**
   * Runs ReportSummaryDao's version inside withTransaction, so it commits as a unit or is rolled
   * back if it throws.
   */
  @Override
  public java.lang.Object insertAllIfMissingSuspend(final List<? extends RunnerStatsComment> values,
      Continuation<? super Unit> sequence) {
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> upsertAllInTransaction(values, continuation), sequence);
  }

  /**
   * Blocking counterpart of insertItemsSuspend; four values of which one key exists leave one row
   * changed and the table otherwise untouched.
   */
  @Override
  public void insertItems(List<? extends RunnerStatsComment> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRunnerStatsComment.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the four arguments in query order, horseId against horseId; a null brisCode or
   * programNumber binds NULL, which no row equals, so the Flow then emits only empty lists.
   */
  @Override
  public Flow<List<RunnerStatsComment>> observeByKey(final long horseId, final String brisCode,
      final int raceNumber, final String programNumber) {
    // With no ORDER BY, the order of the emitted list is whatever SQLite returns and is not
    // guaranteed.
    final String _sql = "SELECT * From RunnerStatsComment WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?";
    // A pooled statement with four argument slots, bound once and reused by every re-run of the
    // Flow until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    // The query runs outside a transaction; listing RunnerStatsComment makes Room's invalidation
    // tracker re-run call() and emit a fresh list after each write to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RunnerStatsComment"}, new Callable<List<RunnerStatsComment>>() {
      @Override
      public List<RunnerStatsComment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved once per run by name; getColumnIndexOrThrow fails immediately
          // if a column is missing from the result, and the cursor is still closed in finally.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfPpBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ppBrisCode");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPpTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppTrack");
          final int _cursorIndexOfOffPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "offPosition");
          final int _cursorIndexOfEightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "eightPosition");
          final int _cursorIndexOfStretchPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stretchPosition");
          final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
          final int _cursorIndexOfMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "margin");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          // Sized by getCount; no matching rows give an empty list rather than null.
          final List<RunnerStatsComment> _result = new ArrayList<RunnerStatsComment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RunnerStatsComment _item;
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
            final String _tmpPpBrisCode;
            if (_cursor.isNull(_cursorIndexOfPpBrisCode)) {
              _tmpPpBrisCode = null;
            } else {
              _tmpPpBrisCode = _cursor.getString(_cursorIndexOfPpBrisCode);
            }
            final long _tmpDate;
            // date is read as a plain long, matching bindLong on the write side; the binders here
            // always write a value into this column.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpPpTrack;
            if (_cursor.isNull(_cursorIndexOfPpTrack)) {
              _tmpPpTrack = null;
            } else {
              _tmpPpTrack = _cursor.getString(_cursorIndexOfPpTrack);
            }
            final int _tmpOffPosition;
            _tmpOffPosition = _cursor.getInt(_cursorIndexOfOffPosition);
            final int _tmpEightPosition;
            _tmpEightPosition = _cursor.getInt(_cursorIndexOfEightPosition);
            final int _tmpStretchPosition;
            _tmpStretchPosition = _cursor.getInt(_cursorIndexOfStretchPosition);
            final String _tmpFinish;
            if (_cursor.isNull(_cursorIndexOfFinish)) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpMargin;
            if (_cursor.isNull(_cursorIndexOfMargin)) {
              _tmpMargin = null;
            } else {
              _tmpMargin = _cursor.getString(_cursorIndexOfMargin);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            // Arguments follow the column order exactly; horseId and date are both longs and the
            // positions all ints, so a swapped pair would still compile.
            _item = new RunnerStatsComment(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpPpBrisCode,_tmpDate,_tmpPpTrack,_tmpOffPosition,_tmpEightPosition,_tmpStretchPosition,_tmpFinish,_tmpMargin,_tmpComments);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement when the Flow's Callable is garbage-collected, since until
      // then a table change may re-run the query with its bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single-comment insert returning the new row ID, or -1 when OR IGNORE skips it.
   */
  @Override
  public long indexOf(RunnerStatsComment entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = this.__insertionAdapterOfRunnerStatsComment.insertAndReturnId(entry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending update of one comment; an absent key leaves the table unchanged and still completes
   * with Unit, while an ABORT rolls back and throws.
   */
  @Override
  public java.lang.Object insertItemSuspend(final RunnerStatsComment value,
      Continuation<? super Unit> sequence) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRunnerStatsComment.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, sequence);
  }

  /**
   * Blocking single-comment update under the same guard and commit-or-rollback pattern as
   * insertItems.
   */
  @Override
  public void insertItem(RunnerStatsComment entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRunnerStatsComment.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final RunnerStatsComment item, final Continuation<? super Unit> $completion) {
    // Returns exactly what insertItemSuspend returns, so updateItem shares its transaction and its
    // no-row and ABORT behaviour.
    return insertItemSuspend(item, $completion);
  }
}
