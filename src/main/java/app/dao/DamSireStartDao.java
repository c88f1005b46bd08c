/*
 * Room data access for the DamSireStart table: writes take PedigreeStats entities and reads return
 * HorseStats rows. The constructor builds three statement adapters that hold the SQL and parameter
 * binding. The INSERT OR IGNORE adapter backs indexOf, indexesOf and lookupIndices. The UPDATE OR
 * ABORT adapter, keyed on horseId, dalteriaType and name, backs insertItem, insertItems and their
 * suspend forms. Blocking methods open and close their own transaction on the calling thread,
 * suspend methods hand the same work to CoroutinesRoom, and observeDalteriaSummaries returns a
 * Flow that re-reads matching rows whenever the table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dalteria.HandicapStats.HorseStats;
import app.dalteria.HandicapStats.PedigreeStats;

import com.zalrolin.android.data.enums.dalteria.DalteriaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class DamSireStartDao extends DalteriaSummaryDao {
  /**
   * Database shared by every adapter and query here; each write method begins and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose IGNORE conflict clause skips a row that would break a constraint instead
   * of throwing, so an existing row is left as it is.
   */
  private final EntityInsertionAdapter<PedigreeStats> __insertionAdapterOfPedigreeStats;

  /**
   * Delete adapter keyed on the same three columns as the update adapter: horseId, dalteriaType
   * and name.
   */
  private final EntityDeletionOrUpdateAdapter<PedigreeStats> __deletionAdapterOfPedigreeStats;

  /**
   * Update adapter that rewrites all thirteen columns of the row matching an entity's horseId,
   * dalteriaType and name; ABORT turns a constraint violation into an exception, which rolls back
   * the surrounding transaction.
   */
  private final EntityDeletionOrUpdateAdapter<PedigreeStats> __updateAdapterOfPedigreeStats;

  public DamSireStartDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPedigreeStats = new EntityInsertionAdapter<PedigreeStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column order fixes the bind positions below; count, win, place, show, earningsShort and
        // fourth take the entity's starts, wins, places, shows, longEarnings and fourthCount.
        return "INSERT OR IGNORE INTO `DamSireStart` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`dalteriaType`,`name`,`count`,`win`,`place`,`show`,`earnings`,`earningsShort`,`fourth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PedigreeStats value) {
        statement.bindLong(1, value.getHorseId());
        // bindString rejects a null argument, so each nullable text field is checked and bound as
        // NULL explicitly.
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
        // DalteriaType is stored as the text from its static toString; a null result is stored as
        // NULL.
        final String _tmp = DalteriaType.toString(value.getDalteriaType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        statement.bindLong(7, value.getStarts());
        statement.bindLong(8, value.getWins());
        statement.bindLong(9, value.getPlaces());
        statement.bindLong(10, value.getShows());
        if (value.getEarnings() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEarnings());
        }
        if (value.getLongEarnings() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLongEarnings());
        }
        // fourthCount is checked for null before binding, so a missing value is kept as NULL
        // rather than zero; the counts above are bound as numbers with no null check.
        if (value.getFourthCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getFourthCount());
        }
      }
    };
    this.__deletionAdapterOfPedigreeStats = new EntityDeletionOrUpdateAdapter<PedigreeStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A NULL dalteriaType or name never equals anything in SQL, so an entity with either one
        // null deletes no row.
        return "DELETE FROM `DamSireStart` WHERE `horseId` = ? AND `dalteriaType` = ? AND `name` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PedigreeStats value) {
        statement.bindLong(1, value.getHorseId());
        final String _tmp = DalteriaType.toString(value.getDalteriaType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.__updateAdapterOfPedigreeStats = new EntityDeletionOrUpdateAdapter<PedigreeStats>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1–13 carry the new values and 14–16 locate the row by its key; an entity
        // whose key matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `DamSireStart` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`dalteriaType` = ?,`name` = ?,`count` = ?,`win` = ?,`place` = ?,`show` = ?,`earnings` = ?,`earningsShort` = ?,`fourth` = ? WHERE `horseId` = ? AND `dalteriaType` = ? AND `name` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PedigreeStats value) {
        statement.bindLong(1, value.getHorseId());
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
        final String _tmp = DalteriaType.toString(value.getDalteriaType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getName());
        }
        statement.bindLong(7, value.getStarts());
        statement.bindLong(8, value.getWins());
        statement.bindLong(9, value.getPlaces());
        statement.bindLong(10, value.getShows());
        if (value.getEarnings() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEarnings());
        }
        if (value.getLongEarnings() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLongEarnings());
        }
        if (value.getFourthCount() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getFourthCount());
        }
        // The key is bound a second time for the WHERE clause from the same getters, so the key
        // columns are rewritten with unchanged values; a null name makes the WHERE clause match no
        // row.
        statement.bindLong(14, value.getHorseId());
        final String _tmp_1 = DalteriaType.toString(value.getDalteriaType());
        if (_tmp_1 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_1);
        }
        if (value.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getName());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because DalteriaType is converted inline through its static toString and fromString
    // calls, not through a registered converter.
    return Collections.emptyList();
  }

  /**
   * Blocking bulk insert in one transaction that returns SQLite row ids in item order, with -1 for
   * each item the IGNORE clause skipped. If any insert throws, setTransactionSuccessful is never
   * reached and endTransaction rolls back every row.
   */
  @Override
  public List<Long> indexesOf(@NonNull final List<? extends PedigreeStats> items) {
    // Throws when called from a thread that is already running a withTransaction block; blocking
    // DAO calls are only allowed outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPedigreeStats.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend form of indexesOf: CoroutinesRoom.execute with true runs the callable on Room's
   * transaction executor, or directly inside an active withTransaction, and resumes the caller
   * with the id list.
   */
  @Override
  public Object lookupIndices(final List<? extends PedigreeStats> items,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // The explicit transaction makes all items commit or roll back together.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfPedigreeStats.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Applies the UPDATE adapter to each item in one transaction: rows whose horseId, dalteriaType
   * and name match are overwritten, and an item with no matching row changes nothing.
   */
  @Override
  public Object insertItemsSuspend(final List<? extends PedigreeStats> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPedigreeStats.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Bridge to the inherited implementation; calling insertAllIfMissingSuspend from the lambda
   * below would dispatch back to this override and recurse.
   */
  private Object insertAllInner(final List items, final Continuation $completion) {
    return super.insertAllIfMissingSuspend(items, $completion);
  }

  // Runs the inherited implementation inside a Room transaction.
  @Override
  public Object insertAllIfMissingSuspend(final List<? extends PedigreeStats> items,
      final Continuation<? super Unit> $completion) {
    // withTransaction keeps one transaction open across the suspend call, so every database call
    // the inherited method makes through this DAO commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return this.insertAllInner(items, __cont);
    }, $completion);
  }

  /**
   * Blocking form of insertItemsSuspend on the calling thread; a constraint failure on any item
   * aborts and rolls back all of them.
   */
  @Override
  public void insertItems(final List<? extends PedigreeStats> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPedigreeStats.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Cold Flow of HorseStats for one horse and type. createFlow watches the DamSireStart table, so
   * the query re-runs and emits a fresh list after each committed write to it. The read runs
   * outside a transaction (second argument false).
   */
  @Override
  public Flow<List<HorseStats>> observeDalteriaSummaries(final long horseId,
      final DalteriaType dalteriaType) {
    final String _sql = "SELECT * From DamSireStart WHERE  horseId = ? AND dalteriaType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, horseId);
    _argIndex = 2;
    // Converted the same way as on writes; if the type maps to null, the filter becomes
    // dalteriaType = NULL, which matches nothing, so the flow emits empty lists.
    final String _tmp = DalteriaType.toString(dalteriaType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The statement is bound once above and reused by every re-query, so it is released only in
    // finalize, not after each read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"DamSireStart"}, new Callable<List<HorseStats>>() {
      @Override
      @NonNull
      public List<HorseStats> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfDalteriaType = CursorUtil.getColumnIndexOrThrow(_cursor, "dalteriaType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The count column feeds starts, and earningsShort feeds longEarnings further down.
          final int _cursorIndexOfStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfWins = CursorUtil.getColumnIndexOrThrow(_cursor, "win");
          final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
          final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
          final int _cursorIndexOfLongEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsShort");
          final int _cursorIndexOfFourthCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fourth");
          // Presized to the cursor's row count so the list does not have to grow.
          final List<HorseStats> _result = new ArrayList<HorseStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpHorseId;
            _tmpHorseId = _cursor.getLong(_cursorIndexOfId);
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
            // fromString receives null when the stored column is NULL.
            _tmpDalteriaType = DalteriaType.fromString(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpStarts;
            _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
            final int _tmpWins;
            _tmpWins = _cursor.getInt(_cursorIndexOfWins);
            final int _tmpPlaces;
            _tmpPlaces = _cursor.getInt(_cursorIndexOfPlaces);
            final int _tmpShows;
            _tmpShows = _cursor.getInt(_cursorIndexOfShows);
            final String _tmpEarnings;
            if (_cursor.isNull(_cursorIndexOfEarnings)) {
              _tmpEarnings = null;
            } else {
              _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
            }
            final String _tmpLongEarnings;
            if (_cursor.isNull(_cursorIndexOfLongEarnings)) {
              _tmpLongEarnings = null;
            } else {
              _tmpLongEarnings = _cursor.getString(_cursorIndexOfLongEarnings);
            }
            // Boxed so that a NULL fourth column stays null instead of whatever getInt returns for
            // NULL.
            final Integer _tmpFourthCount;
            if (_cursor.isNull(_cursorIndexOfFourthCount)) {
              _tmpFourthCount = null;
            } else {
              _tmpFourthCount = _cursor.getInt(_cursorIndexOfFourthCount);
            }
            _result.add(new HorseStats(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpDalteriaType,_tmpName,_tmpStarts,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpLongEarnings,_tmpFourthCount));
          }
          return _result;
        } finally {
          // The cursor is closed after each emission while the statement stays bound for the next
          // one.
          _cursor.close();
        }
      }

      // Returns the pooled RoomSQLiteQuery once the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking single-row insert that returns the new row id, or -1 when the IGNORE clause skipped
   * the row.
   */
  @Override
  public long indexOf(final PedigreeStats item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPedigreeStats.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend single-row update by key through the update adapter, inside its own transaction; an
   * unmatched key changes no row.
   */
  @Override
  public Object insertItemSuspend(final PedigreeStats item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPedigreeStats.handle(item);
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
  public void insertItem(final PedigreeStats item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPedigreeStats.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final PedigreeStats item, final Continuation<? super Unit> $completion) {
    return insertItemSuspend(item, $completion);
  }
}
