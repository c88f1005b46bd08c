/*
 * Stores and reads horse-race rows in the SQLite `Race` table through a Room `RoomDatabase`,
 * implementing the abstract `RaceDao`. The constructor builds reusable adapters and shared
 * statements, and each method uses one of them: a multi-row insert, a whole-row update keyed by
 * `raceKey`, or a partial UPDATE. Blocking methods run inside their own transaction on the
 * caller's thread, while suspending methods hand a `Callable` to `CoroutinesRoom`. Reads that join
 * `Track` either run once or are re-run as `LiveData` or `Flow` whenever either table changes. The
 * `TrackType` and `TrackRaceStatus` enums are stored as integers through static converter calls,
 * and booleans are stored as 1 or 0.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.converters.TrackRaceStatusConverter;
import app.converters.TrackTypeConverter;
import app.racing.Race;
import app.racing.RaceConditions;

import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Overrides the abstract queries of `RaceDao`, and in `updateRaces` also calls back into the base
 * implementation, so the superclass logic runs inside a transaction opened here.
 */
public final class RaceDaoImpl extends RaceDao {
  /**
   * Single database handle shared by every adapter, statement and query below; all transactions
   * begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole `Race` objects with INSERT OR IGNORE, so a row that breaks a uniqueness
   * constraint is skipped instead of failing the call; used by `indexOf`, `indexesOf` and
   * `lookupIndices`.
   */
  private final EntityInsertionAdapter<Race> __insertionAdapterOfRace;

  private final EntityDeletionOrUpdateAdapter<Race> __deletionAdapterOfRace;

  /**
   * Rewrites every column of an existing row matched by `raceKey`; used by `insertItem`,
   * `insertItemSuspend`, `insertItems` and `insertItemsSuspend`, which therefore never create
   * rows.
   */
  private final EntityDeletionOrUpdateAdapter<Race> __updateAdapterOfRace;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCountryAndDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTiming;

  /**
   * Shared statement behind `upsertRace`; it matches rows by the track, trackType and race columns
   * rather than by `raceKey`.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRaceDetails;

  /**
   * Shared statement behind `updateRaceStatus`; it matches a single key and changes only timing,
   * status, distance, surface and restriction columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConditions;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Shared statement behind `updateRaceFields`; the condition it writes depends on each row's
   * stored surface.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSurfaceCondition;

  /**
   * Builds every adapter and shared statement up front against the same database, so that later
   * calls only bind values and execute; no SQL runs here.
   */
  public RaceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRace = new EntityInsertionAdapter<Race>(__db) {
      @Override
      public String createQuery() {
        // The 22 columns listed here set the bind positions 1 to 22 used in `bind` below, so
        // adding or reordering a column means changing both in step.
        return "INSERT OR IGNORE INTO `Race` (`track`,`trackType`,`race`,`trackKey`,`raceKey`,`raceDate`,`mtp`,`postTimestamp`,`raceStatus`,`distance`,`surface`,`surfaceCondition`,`ageRestrictions`,`sexRestrictions`,`longDescription`,`country`,`description`,`raceType`,`purse`,`maxClaimPrice`,`grade`,`hasSilks`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Race entity) {
        // Every nullable String property follows the same pattern, because a Java null must be
        // bound with `bindNull` rather than passed to `bindString`.
        if (entity.getTrack() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrack());
        }
        // The enum is stored as the integer from `TrackTypeConverter`; reads turn it back with
        // `fromInt`, so the two mappings must stay inverse to each other.
        statement.bindLong(2, TrackTypeConverter.toInt(entity.getTrackType()));
        statement.bindLong(3, entity.getRace());
        if (entity.getTrackKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTrackKey());
        }
        if (entity.getRaceKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRaceKey());
        }
        if (entity.getRaceDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRaceDate());
        }
        // mtp and postTimestamp are primitives, so they are always bound as numbers and never as
        // NULL.
        statement.bindLong(7, entity.getMtp());
        statement.bindLong(8, entity.getPostTimestamp());
        statement.bindLong(9, TrackRaceStatusConverter.toInt(entity.getRaceStatus()));
        if (entity.getDistance() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSurface());
        }
        if (entity.getSurfaceCondition() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSurfaceCondition());
        }
        if (entity.getAgeRestrictions() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAgeRestrictions());
        }
        if (entity.getSexRestrictions() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSexRestrictions());
        }
        if (entity.getLongDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLongDescription());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCountry());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDescription());
        }
        if (entity.getRaceType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getRaceType());
        }
        if (entity.getPurse() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPurse());
        }
        if (entity.getMaxClaimPrice() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getMaxClaimPrice());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getGrade());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // treat any non-zero value as true.
        final int _tmp = entity.getHasSilks() ? 1 : 0;
        statement.bindLong(22, _tmp);
      }
    };
    this.__deletionAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Race` WHERE `raceKey` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Race entity) {
        if (entity.getRaceKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRaceKey());
        }
      }
    };
    this.__updateAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 22 mirror the insert column order, and position 23 is the WHERE key, so
        // `raceKey` is bound twice: once as a value it overwrites with itself and once to find the
        // row.
        return "UPDATE OR ABORT `Race` SET `track` = ?,`trackType` = ?,`race` = ?,`trackKey` = ?,`raceKey` = ?,`raceDate` = ?,`mtp` = ?,`postTimestamp` = ?,`raceStatus` = ?,`distance` = ?,`surface` = ?,`surfaceCondition` = ?,`ageRestrictions` = ?,`sexRestrictions` = ?,`longDescription` = ?,`country` = ?,`description` = ?,`raceType` = ?,`purse` = ?,`maxClaimPrice` = ?,`grade` = ?,`hasSilks` = ? WHERE `raceKey` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Race entity) {
        if (entity.getTrack() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTrack());
        }
        statement.bindLong(2, TrackTypeConverter.toInt(entity.getTrackType()));
        statement.bindLong(3, entity.getRace());
        if (entity.getTrackKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTrackKey());
        }
        if (entity.getRaceKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRaceKey());
        }
        if (entity.getRaceDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRaceDate());
        }
        statement.bindLong(7, entity.getMtp());
        statement.bindLong(8, entity.getPostTimestamp());
        statement.bindLong(9, TrackRaceStatusConverter.toInt(entity.getRaceStatus()));
        if (entity.getDistance() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSurface());
        }
        if (entity.getSurfaceCondition() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSurfaceCondition());
        }
        if (entity.getAgeRestrictions() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAgeRestrictions());
        }
        if (entity.getSexRestrictions() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSexRestrictions());
        }
        if (entity.getLongDescription() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLongDescription());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCountry());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDescription());
        }
        if (entity.getRaceType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getRaceType());
        }
        if (entity.getPurse() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPurse());
        }
        if (entity.getMaxClaimPrice() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getMaxClaimPrice());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getGrade());
        }
        final int _tmp = entity.getHasSilks() ? 1 : 0;
        statement.bindLong(22, _tmp);
        // This second binding of the same key fills the WHERE placeholder; if it is null, `raceKey
        // = NULL` is never true and the update changes nothing.
        if (entity.getRaceKey() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getRaceKey());
        }
      }
    };
    this.__preparedStmtOfUpdateCountryAndDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Race SET country = ?, description = ?, raceType = ?, purse =?, maxClaimPrice = ?, grade = ? WHERE raceKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTiming = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Race SET mtp = ?, postTimestamp = ?, raceStatus = ? WHERE track = ? AND trackType = ? AND race = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRaceDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The 15 SET placeholders come first and the three WHERE placeholders last, which is why
        // `upsertRace` binds track, trackType and race at positions 16 to 18 whatever its
        // parameter order.
        final String _query = "UPDATE Race SET mtp = ?, postTimestamp = ?, raceStatus = ?, surface = ?, distance = ?, description = ?, ageRestrictions = ?, sexRestrictions = ?, longDescription = ?, purse = ?, raceType = ?, grade = ?, maxClaimPrice = ?, surfaceCondition = ?, hasSilks = ?  WHERE track = ? AND trackType = ? AND race = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConditions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is the eighth placeholder; distance is the fourth and surface the fifth,
        // which is the order `updateRaceStatus` binds them in.
        final String _query = "UPDATE Race SET mtp = ?, postTimestamp = ?, raceStatus = ?, distance = ?, surface = ?, ageRestrictions = ?, sexRestrictions = ? WHERE raceKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Race SET mtp= ?, raceStatus = ? WHERE raceKey = ? AND (raceStatus != ? OR mtp != ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSurfaceCondition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The CASE compares the stored surface text exactly: only 'DIRT' takes the first argument
        // and only 'TURF' the second, while any other value, including NULL, keeps the current
        // condition.
        final String _query = "UPDATE Race SET surfaceCondition = CASE surface WHEN 'DIRT' THEN ? WHEN 'TURF' THEN ? ELSE surfaceCondition END WHERE raceKey = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the converters here are called as static methods, so no
   * converter instances have to be supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the base class implementation; used as the body of the transaction in updateRaces.
  private Object upsertInternal(List races, Continuation cont) {
    // Calling `super` reaches the `RaceDao` body; calling the overridden `updateRaces` instead
    // would open another transaction and call back here again without end.
    return super.updateRaces(races, cont);
  }

  /**
   * Inserts one race and returns the row id reported by the insertion adapter; because of OR
   * IGNORE, a conflicting race leaves the existing row untouched.
   */
  @Override
  public long indexOf(final Race race) {
    // Blocking methods refuse to run while a suspending transaction is active on the database, so
    // do not call them from inside `updateRaces` or another `withTransaction` block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The commit happens only if this line returns; an exception skips
      // `setTransactionSuccessful`, so `endTransaction` in the finally block rolls the insert
      // back.
      final long _result = __insertionAdapterOfRace.insertAndReturnId(race);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * In spite of its name, this only updates an existing row matched by `raceKey` through the
   * update adapter; a race with no stored row changes nothing and raises no error.
   */
  @Override
  public Object insertItemSuspend(final Race race, final Continuation<? super Unit> arg1) {
    // Passing true makes Room treat the callable as a write transaction, and the continuation
    // resumes the caller once the callable returns `Unit`.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // `handle` binds the entity and executes the UPDATE OR ABORT; a constraint violation
          // throws, so the transaction is not marked successful and is rolled back.
          __updateAdapterOfRace.handle(race);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Blocking twin of `insertItemSuspend`: the same single-row update by `raceKey`, run on the
   * calling thread.
   */
  @Override
  public void insertItem(final Race race) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRace.handle(race);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every race in one transaction and returns one id per input element, in input order; if
   * any element throws, none of the rows are kept.
   */
  @Override
  public List<Long> indexesOf(final List<? extends Race> races) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRace.insertAndReturnIdsList(races);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of `indexesOf`: the same batch insert with OR IGNORE, and the id list is
   * delivered through the continuation.
   */
  @Override
  public Object lookupIndices(final List<? extends Race> races,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRace.insertAndReturnIdsList(races);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Updates each race by its `raceKey` inside one transaction, so either all updates commit or, on
   * a failure, none do; races without a stored row are passed over silently.
   */
  @Override
  public Object insertItemsSuspend(final List<? extends Race> races,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfRace.handleMultiple(races);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Blocking twin of `insertItemsSuspend`, with the same all-or-nothing batch update.
   */
  @Override
  public void insertItems(final List<? extends Race> races) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRace.handleMultiple(races);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Keeps only the races whose keys are in the given list and deletes every other row, so the
   * argument is the set to retain, not the set to remove.
   */
  @Override
  public Object deleteRaces(final List<String> races, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For example, with keys ["A","B"] the SQL becomes `DELETE FROM Race WHERE raceKey NOT IN
        // (?,?)`, and rows keyed A and B survive.
        _stringBuilder.append("DELETE FROM Race WHERE raceKey NOT IN (");
        final int _inputSize = races.size();
        // The placeholder count follows the list size, so the SQL is built and compiled again on
        // each call. An empty list gives `NOT IN ()`, which SQLite treats as true for every row,
        // so all races are deleted. A very large list can exceed SQLite's limit on bound
        // parameters.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null key is bound as SQL NULL, and under SQL rules `NOT IN` over a list containing
        // NULL is never true, so such a call deletes no rows at all.
        for (String _item : races) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Returns the race with the given key as a `RaceConditions` view, including whether it is its
   * track's current race; it returns null when no row matches.
   */
  @Override
  public Object findRaceDetails(final String id,
      final Continuation<? super RaceConditions> arg1) {
    // Because of the INNER JOIN, a race whose `trackKey` has no `Track` row is not found, and the
    // method returns null even though the race row exists.
    final String _sql = "SELECT r.race, r.trackType, r.raceStatus, r.mtp, r.postTimestamp, r.purse, r.distance, r.raceType, r.surface, r.surfaceCondition, r.hasSilks, r.ageRestrictions, r.maxClaimPrice, r.grade, r.country, (t.currentRaceNumber = r.race) as isCurrentRace FROM Race r INNER JOIN Track t on r.trackKey = t.trackKey WHERE r.raceKey = ?";
    // The query is acquired and bound before the coroutine starts; the callable's finally block
    // releases it after the one and only run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets Room cancel the running SQLite query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RaceConditions>() {
      @Override
      public RaceConditions call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RaceConditions _result;
          // Only the first row is read; `raceKey` is expected to pick at most one race, and any
          // further rows are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpRace;
            _tmpRace = _cursor.getInt(0);
            final com.zalrolin.android.data.enums.TrackType _tmpTrackType;
            _tmpTrackType = TrackTypeConverter.fromInt(_cursor.getInt(1));
            final com.zalrolin.android.data.enums.TrackRaceStatus _tmpRaceStatus;
            _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(2));
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(3);
            // postTimestamp is read here as a nullable `Long` to match `RaceConditions`, whereas
            // `findRaceRecord` reads the same column into a primitive `long`.
            final Long _tmpPostTimestamp;
            if (_cursor.isNull(4)) {
              _tmpPostTimestamp = null;
            } else {
              _tmpPostTimestamp = _cursor.getLong(4);
            }
            final String _tmpPurse;
            if (_cursor.isNull(5)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(5);
            }
            final String _tmpDistance;
            if (_cursor.isNull(6)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(6);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(7)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(7);
            }
            final String _tmpSurface;
            if (_cursor.isNull(8)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(8);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(9)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(9);
            }
            final boolean _tmpHasSilks;
            final int _tmp;
            _tmp = _cursor.getInt(10);
            _tmpHasSilks = _tmp != 0;
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(11)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(11);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(12)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(12);
            }
            final String _tmpGrade;
            if (_cursor.isNull(13)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(13);
            }
            final String _tmpCountry;
            if (_cursor.isNull(14)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(14);
            }
            // The comparison `t.currentRaceNumber = r.race` yields 1 or 0, or NULL when
            // currentRaceNumber is NULL; `getInt` turns NULL into 0, so that case reads as false.
            final boolean _tmpIsCurrentRace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(15);
            _tmpIsCurrentRace = _tmp_1 != 0;
            // The constructor order differs from the SELECT order (isCurrentRace comes fifth,
            // grade seventh), so the values are matched to arguments by the local names, not by
            // cursor position.
            _result = new RaceConditions(_tmpRace,_tmpTrackType,_tmpRaceStatus,_tmpMtp,_tmpIsCurrentRace,_tmpPostTimestamp,_tmpGrade,_tmpPurse,_tmpDistance,_tmpRaceType,_tmpMaxClaimPrice,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpCountry,_tmpHasSilks);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and the query released afterwards, on success and on
          // exception alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Returns only the `longDescription` column of the race with the given key.
   */
  @Override
  public Object findRaceName(final String race, final Continuation<? super String> arg1) {
    final String _sql = "SELECT longDescription FROM Race WHERE raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (race == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, race);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // A missing race and a race whose `longDescription` is NULL both give null, so the
          // caller cannot tell the two apart.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Loads the full `Race` row with the given key, or null when none exists, without joining
   * `Track`.
   */
  @Override
  public Object findRaceRecord(final String id, final Continuation<? super Race> arg1) {
    final String _sql = "SELECT * FROM Race WHERE raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Race>() {
      @Override
      public Race call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because `SELECT *` follows the table's column
          // order; a missing column throws instead of returning wrong data.
          final int _cursorIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "track");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfRace = CursorUtil.getColumnIndexOrThrow(_cursor, "race");
          final int _cursorIndexOfTrackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "trackKey");
          final int _cursorIndexOfRaceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "raceKey");
          final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
          final int _cursorIndexOfMtp = CursorUtil.getColumnIndexOrThrow(_cursor, "mtp");
          final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "postTimestamp");
          final int _cursorIndexOfRaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "raceStatus");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "surface");
          final int _cursorIndexOfSurfaceCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "surfaceCondition");
          final int _cursorIndexOfAgeRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "ageRestrictions");
          final int _cursorIndexOfSexRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "sexRestrictions");
          final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "raceType");
          final int _cursorIndexOfPurse = CursorUtil.getColumnIndexOrThrow(_cursor, "purse");
          final int _cursorIndexOfMaxClaimPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxClaimPrice");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfHasSilks = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSilks");
          final Race _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTrack;
            if (_cursor.isNull(_cursorIndexOfTrack)) {
              _tmpTrack = null;
            } else {
              _tmpTrack = _cursor.getString(_cursorIndexOfTrack);
            }
            final com.zalrolin.android.data.enums.TrackType _tmpTrackType;
            _tmpTrackType = TrackTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfTrackType));
            final int _tmpRace;
            _tmpRace = _cursor.getInt(_cursorIndexOfRace);
            final String _tmpTrackKey;
            if (_cursor.isNull(_cursorIndexOfTrackKey)) {
              _tmpTrackKey = null;
            } else {
              _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
            }
            final String _tmpRaceKey;
            if (_cursor.isNull(_cursorIndexOfRaceKey)) {
              _tmpRaceKey = null;
            } else {
              _tmpRaceKey = _cursor.getString(_cursorIndexOfRaceKey);
            }
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(_cursorIndexOfMtp);
            // Read as a primitive, so a NULL postTimestamp becomes 0 here rather than null.
            final long _tmpPostTimestamp;
            _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
            final com.zalrolin.android.data.enums.TrackRaceStatus _tmpRaceStatus;
            _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(_cursorIndexOfRaceStatus));
            final String _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            }
            final String _tmpSurface;
            if (_cursor.isNull(_cursorIndexOfSurface)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(_cursorIndexOfSurface);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(_cursorIndexOfSurfaceCondition)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(_cursorIndexOfSurfaceCondition);
            }
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(_cursorIndexOfAgeRestrictions)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(_cursorIndexOfAgeRestrictions);
            }
            final String _tmpSexRestrictions;
            if (_cursor.isNull(_cursorIndexOfSexRestrictions)) {
              _tmpSexRestrictions = null;
            } else {
              _tmpSexRestrictions = _cursor.getString(_cursorIndexOfSexRestrictions);
            }
            final String _tmpLongDescription;
            if (_cursor.isNull(_cursorIndexOfLongDescription)) {
              _tmpLongDescription = null;
            } else {
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(_cursorIndexOfRaceType)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(_cursorIndexOfRaceType);
            }
            final String _tmpPurse;
            if (_cursor.isNull(_cursorIndexOfPurse)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(_cursorIndexOfPurse);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(_cursorIndexOfMaxClaimPrice)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(_cursorIndexOfMaxClaimPrice);
            }
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final boolean _tmpHasSilks;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasSilks);
            _tmpHasSilks = _tmp != 0;
            // The argument order matches the column order of the insertion adapter, so the rebuilt
            // `Race` round-trips the values the adapter wrote.
            _result = new Race(_tmpTrack,_tmpTrackType,_tmpRace,_tmpTrackKey,_tmpRaceKey,_tmpRaceDate,_tmpMtp,_tmpPostTimestamp,_tmpRaceStatus,_tmpDistance,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpSexRestrictions,_tmpLongDescription,_tmpCountry,_tmpDescription,_tmpRaceType,_tmpPurse,_tmpMaxClaimPrice,_tmpGrade,_tmpHasSilks);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Emits every race of one track, ordered by race number, as a `RaceConditions` list, and emits
   * again whenever `Race` or `Track` changes.
   */
  @Override
  public LiveData<List<RaceConditions>> observeRaceEntries(final String id) {
    final String _sql = "SELECT race, r.trackType, r.raceStatus, r.mtp, r.postTimestamp, r.purse, r.distance, r.raceType, r.surface, r.surfaceCondition, r.hasSilks, r.ageRestrictions, r.maxClaimPrice, r.grade, r.country, (t.currentRaceNumber = r.race) as isCurrentRace FROM Race r INNER JOIN Track t on r.trackKey = t.trackKey WHERE t.trackKey = ? ORDER BY race";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Listing both tables means a change to the current race number in `Track` also triggers a
    // re-query; false marks the read as non-transactional.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Race","Track"}, false, new Callable<List<RaceConditions>>() {
      @Override
      public List<RaceConditions> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count; a track with no races, or an unknown key,
          // gives an empty list rather than null.
          final List<RaceConditions> _result = new ArrayList<RaceConditions>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RaceConditions _item;
            final int _tmpRace;
            _tmpRace = _cursor.getInt(0);
            final com.zalrolin.android.data.enums.TrackType _tmpTrackType;
            _tmpTrackType = TrackTypeConverter.fromInt(_cursor.getInt(1));
            final com.zalrolin.android.data.enums.TrackRaceStatus _tmpRaceStatus;
            _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(2));
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(3);
            final Long _tmpPostTimestamp;
            if (_cursor.isNull(4)) {
              _tmpPostTimestamp = null;
            } else {
              _tmpPostTimestamp = _cursor.getLong(4);
            }
            final String _tmpPurse;
            if (_cursor.isNull(5)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(5);
            }
            final String _tmpDistance;
            if (_cursor.isNull(6)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(6);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(7)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(7);
            }
            final String _tmpSurface;
            if (_cursor.isNull(8)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(8);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(9)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(9);
            }
            final boolean _tmpHasSilks;
            final int _tmp;
            _tmp = _cursor.getInt(10);
            _tmpHasSilks = _tmp != 0;
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(11)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(11);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(12)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(12);
            }
            final String _tmpGrade;
            if (_cursor.isNull(13)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(13);
            }
            final String _tmpCountry;
            if (_cursor.isNull(14)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(14);
            }
            final boolean _tmpIsCurrentRace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(15);
            _tmpIsCurrentRace = _tmp_1 != 0;
            _item = new RaceConditions(_tmpRace,_tmpTrackType,_tmpRaceStatus,_tmpMtp,_tmpIsCurrentRace,_tmpPostTimestamp,_tmpGrade,_tmpPurse,_tmpDistance,_tmpRaceType,_tmpMaxClaimPrice,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpCountry,_tmpHasSilks);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query must stay usable because each invalidation
          // runs this callable again.
          _cursor.close();
        }
      }

      // The bound query is released when the callable is garbage-collected, since it cannot be
      // released after any single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same single-race query as `findRaceDetails`, exposed as a `Flow` that re-runs when `Race` or
   * `Track` changes.
   */
  @Override
  public Flow<RaceConditions> observeRaceFlow(final String id) {
    final String _sql = "SELECT r.race, r.trackType, r.raceStatus, r.mtp, r.postTimestamp, r.purse, r.distance, r.raceType, r.surface, r.surfaceCondition, r.hasSilks, r.ageRestrictions, r.maxClaimPrice, r.grade, r.country, (t.currentRaceNumber = r.race) as isCurrentRace FROM Race r INNER JOIN Track t on r.trackKey = t.trackKey WHERE r.raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Each change to either table runs the callable again and emits the new result to collectors.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Race","Track"}, new Callable<RaceConditions>() {
      @Override
      public RaceConditions call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RaceConditions _result;
          if (_cursor.moveToFirst()) {
            final int _tmpRace;
            _tmpRace = _cursor.getInt(0);
            final com.zalrolin.android.data.enums.TrackType _tmpTrackType;
            _tmpTrackType = TrackTypeConverter.fromInt(_cursor.getInt(1));
            final com.zalrolin.android.data.enums.TrackRaceStatus _tmpRaceStatus;
            _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(2));
            final int _tmpMtp;
            _tmpMtp = _cursor.getInt(3);
            final Long _tmpPostTimestamp;
            if (_cursor.isNull(4)) {
              _tmpPostTimestamp = null;
            } else {
              _tmpPostTimestamp = _cursor.getLong(4);
            }
            final String _tmpPurse;
            if (_cursor.isNull(5)) {
              _tmpPurse = null;
            } else {
              _tmpPurse = _cursor.getString(5);
            }
            final String _tmpDistance;
            if (_cursor.isNull(6)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(6);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(7)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(7);
            }
            final String _tmpSurface;
            if (_cursor.isNull(8)) {
              _tmpSurface = null;
            } else {
              _tmpSurface = _cursor.getString(8);
            }
            final String _tmpSurfaceCondition;
            if (_cursor.isNull(9)) {
              _tmpSurfaceCondition = null;
            } else {
              _tmpSurfaceCondition = _cursor.getString(9);
            }
            final boolean _tmpHasSilks;
            final int _tmp;
            _tmp = _cursor.getInt(10);
            _tmpHasSilks = _tmp != 0;
            final String _tmpAgeRestrictions;
            if (_cursor.isNull(11)) {
              _tmpAgeRestrictions = null;
            } else {
              _tmpAgeRestrictions = _cursor.getString(11);
            }
            final String _tmpMaxClaimPrice;
            if (_cursor.isNull(12)) {
              _tmpMaxClaimPrice = null;
            } else {
              _tmpMaxClaimPrice = _cursor.getString(12);
            }
            final String _tmpGrade;
            if (_cursor.isNull(13)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(13);
            }
            final String _tmpCountry;
            if (_cursor.isNull(14)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(14);
            }
            final boolean _tmpIsCurrentRace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(15);
            _tmpIsCurrentRace = _tmp_1 != 0;
            _result = new RaceConditions(_tmpRace,_tmpTrackType,_tmpRaceStatus,_tmpMtp,_tmpIsCurrentRace,_tmpPostTimestamp,_tmpGrade,_tmpPurse,_tmpDistance,_tmpRaceType,_tmpMaxClaimPrice,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpCountry,_tmpHasSilks);
          } else {
            // When the race or its track row is missing, the flow emits null instead of skipping
            // the emission.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Overwrites timing, status, distance, surface and the two restriction columns of the row with
   * the given `raceKey`, and touches no other column.
   */
  @Override
  public Object updateRaceStatus(final int mtp, final long postTimestamp,
      final com.zalrolin.android.data.enums.TrackRaceStatus raceStatus, final String distance,
      final String surface, final String ageRestrictions, final String sexRestrictions,
      final String raceKey, final Continuation<? super Unit> arg8) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // `acquire` hands out the shared compiled statement, and it must be returned with
        // `release` in the finally block so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConditions.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mtp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postTimestamp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, TrackRaceStatusConverter.toInt(raceStatus));
        _argIndex = 4;
        if (distance == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, distance);
        }
        _argIndex = 5;
        if (surface == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surface);
        }
        _argIndex = 6;
        if (ageRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ageRestrictions);
        }
        _argIndex = 7;
        if (sexRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sexRestrictions);
        }
        _argIndex = 8;
        if (raceKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceKey);
        }
        // All values are bound before the transaction begins, and only the execution happens
        // inside it; a failure there rolls the change back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, whether or not the update
          // succeeded.
          __preparedStmtOfUpdateConditions.release(_stmt);
        }
      }
    }, arg8);
  }

  /**
   * Despite its name, this only updates: it changes 15 detail columns of the rows matching track,
   * trackType and race, and inserts nothing when no row matches.
   */
  @Override
  public Object upsertRace(final String track, final TrackType trackType, final int race, final int mtp,
      final long postTimestamp, final TrackRaceStatus raceStatus, final String distance,
      final String description, final String surface, final String ageRestrictions,
      final String sexRestrictions, final String longDescription, final String purse,
      final String raceType, final String grade, final String maxClaimPrice,
      final String surfaceCondition, final boolean hasSilk, final Continuation<? super Unit> arg18) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The parameters arrive in a different order from the SQL, so each value is bound to its
        // explicit placeholder number rather than in parameter order.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRaceDetails.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, mtp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postTimestamp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, TrackRaceStatusConverter.toInt(raceStatus));
        // For example, `surface` is placeholder 4 and `distance` placeholder 5, the reverse of the
        // parameter list; swapping them would store each value in the other's column.
        _argIndex = 4;
        if (surface == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surface);
        }
        _argIndex = 5;
        if (distance == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, distance);
        }
        _argIndex = 6;
        if (description == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, description);
        }
        _argIndex = 7;
        if (ageRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, ageRestrictions);
        }
        _argIndex = 8;
        if (sexRestrictions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sexRestrictions);
        }
        _argIndex = 9;
        if (longDescription == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, longDescription);
        }
        _argIndex = 10;
        if (purse == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, purse);
        }
        _argIndex = 11;
        if (raceType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceType);
        }
        _argIndex = 12;
        if (grade == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, grade);
        }
        _argIndex = 13;
        if (maxClaimPrice == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, maxClaimPrice);
        }
        _argIndex = 14;
        if (surfaceCondition == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, surfaceCondition);
        }
        // hasSilk is stored as 1 or 0, as the insert adapter does.
        _argIndex = 15;
        final int _tmp;
        _tmp = hasSilk ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Positions 16 to 18 fill the WHERE clause; all rows sharing this track, type and race
        // number are updated together.
        _argIndex = 16;
        if (track == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, track);
        }
        _argIndex = 17;
        _stmt.bindLong(_argIndex, TrackTypeConverter.toInt(trackType));
        _argIndex = 18;
        _stmt.bindLong(_argIndex, race);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRaceDetails.release(_stmt);
        }
      }
    }, arg18);
  }

  // Sets surfaceCondition to the dirt or turf value depending on the race's surface.
  @Override
  public Object updateRaceFields(final String dirtCondition, final String turfCondition, final String raceKey,
      final Continuation<? super Unit> arg3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // For example, with dirtCondition "FAST" and turfCondition "FIRM", a race whose surface is
        // 'TURF' gets "FIRM", a 'DIRT' race gets "FAST", and a race with any other surface keeps
        // its condition.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSurfaceCondition.acquire();
        int _argIndex = 1;
        if (dirtCondition == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, dirtCondition);
        }
        _argIndex = 2;
        if (turfCondition == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, turfCondition);
        }
        _argIndex = 3;
        if (raceKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceKey);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSurfaceCondition.release(_stmt);
        }
      }
    }, arg3);
  }

  /**
   * Runs the `RaceDao` implementation of this method inside one suspending transaction, so all of
   * its reads and writes commit or roll back together.
   */
  @Override
  public Object updateRaces(final List<Race> races, final Continuation<? super Unit> arg1) {
    // `withTransaction` opens the transaction and then calls the lambda with its own continuation;
    // the blocking methods above must not be called from inside this block.
    return RoomDatabaseKt.withTransaction(__db, (cont) -> upsertInternal(races, cont), arg1);
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final Race item, final Continuation<? super Unit> $completion) {
    // Delegates the whole call, so it inherits the same transaction handling and the same silent
    // no-op when the race key has no row.
    return insertItemSuspend(item, $completion);
  }
}
