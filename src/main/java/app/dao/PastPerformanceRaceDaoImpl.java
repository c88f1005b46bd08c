/*
 * Stores and reads PastPerformanceRace rows for the EntryDao2 contract on a Room database. The
 * constructor builds insert, delete and update adapters once. The delete and update statements
 * match rows on six columns: horseId, brisCode, raceNumber, programNumber, date and ppTrack. Write
 * methods wrap an adapter call in a transaction, either blocking or suspending, and observeEntries
 * emits a fresh list of rows each time the table changes. Booleans are stored as 0 or 1, and
 * ppTrackType is stored as an integer through TrackTypeConverter in both directions.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.converters.TrackTypeConverter;
import app.dalteria.PastPerformanceRace;

import com.zalrolin.android.data.enums.TrackType;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PastPerformanceRaceDaoImpl extends EntryDao2 {
  // Every adapter, transaction and query below runs against this database, and its invalidation
  // tracker drives observeEntries.
  private final RoomDatabase database;

  // Used by indexesOf, lookupIndices and indexOf; a row that conflicts with a constraint of the
  // table is skipped.
  private final EntityInsertionAdapter<PastPerformanceRace> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<PastPerformanceRace> deleteAdapter;

  // Used by insertItem, insertItems, their suspending forms and updateItem; it only rewrites rows
  // whose six key columns already match.
  private final EntityDeletionOrUpdateAdapter<PastPerformanceRace> updateAdapter;

  // Builds each adapter once; each one keeps its SQL and binding logic and is reused on every
  // call.
  public PastPerformanceRaceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<PastPerformanceRace>(database) {
      @Override
      public String createQuery() {
        // Lists 24 columns in a fixed order; bind below fills placeholder n with the n-th column
        // listed here, so adding or moving a column means changing both together.
        return "INSERT OR IGNORE INTO `PastPerformanceRace` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`ppBrisCode`,`ppTrackType`,`ppRaceDate`,`date`,`ppRaceNumber`,`ppTrack`,`raceType`,`distance`,`surface`,`trackCondition`,`finish`,`comments`,`postPosition`,`isScratched`,`time`,`grade`,`odds`,`hasReplay`,`ppProgramNumber`,`beatenLength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PastPerformanceRace entity) {
        // Primitive fields such as horseId, raceNumber, date, ppRaceNumber and postPosition are
        // bound directly, while every String field is bound as NULL when it is null.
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
        if (entity.getPpBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPpBrisCode());
        }
        // TrackType is stored as the integer from TrackTypeConverter.toInt and read back with
        // fromInt in observeEntries; both must keep the same mapping, or stored rows decode to a
        // different type.
        statement.bindLong(6, TrackTypeConverter.toInt(entity.getPpTrackType()));
        if (entity.getPpRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPpRaceDate());
        }
        statement.bindLong(8, entity.getDate());
        statement.bindLong(9, entity.getPpRaceNumber());
        if (entity.getPpTrack() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPpTrack());
        }
        if (entity.getRaceType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRaceType());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSurface());
        }
        if (entity.getTrackCondition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTrackCondition());
        }
        if (entity.getFinish() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFinish());
        }
        if (entity.getComments() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComments());
        }
        statement.bindLong(17, entity.getPostPosition());
        // isScratched and hasReplay are stored as 1 for true and 0 for false.
        final int _tmp = entity.isScratched() ? 1 : 0;
        statement.bindLong(18, _tmp);
        if (entity.getTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTime());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getGrade());
        }
        if (entity.getOdds() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOdds());
        }
        final int _tmp_1 = entity.getHasReplay() ? 1 : 0;
        statement.bindLong(22, _tmp_1);
        if (entity.getPpProgramNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPpProgramNumber());
        }
        if (entity.getBeatenLength() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBeatenLength());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PastPerformanceRace>(database) {
      @Override
      public String createQuery() {
        // Matches all six columns; because col = NULL is never true in SQL, an entity with a null
        // brisCode, programNumber or ppTrack deletes nothing.
        return "DELETE FROM `PastPerformanceRace` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PastPerformanceRace entity) {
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
        statement.bindLong(5, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPpTrack());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PastPerformanceRace>(database) {
      @Override
      public String createQuery() {
        // SET rewrites all 24 columns from placeholders 1 to 24, while WHERE takes placeholders 25
        // to 30 from the same entity, so key columns are written back unchanged. If the entity's
        // key differs from the stored row's, WHERE looks for the new key and leaves the old row
        // untouched.
        return "UPDATE OR ABORT `PastPerformanceRace` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`ppBrisCode` = ?,`ppTrackType` = ?,`ppRaceDate` = ?,`date` = ?,`ppRaceNumber` = ?,`ppTrack` = ?,`raceType` = ?,`distance` = ?,`surface` = ?,`trackCondition` = ?,`finish` = ?,`comments` = ?,`postPosition` = ?,`isScratched` = ?,`time` = ?,`grade` = ?,`odds` = ?,`hasReplay` = ?,`ppProgramNumber` = ?,`beatenLength` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PastPerformanceRace entity) {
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
        if (entity.getPpBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPpBrisCode());
        }
        statement.bindLong(6, TrackTypeConverter.toInt(entity.getPpTrackType()));
        if (entity.getPpRaceDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPpRaceDate());
        }
        statement.bindLong(8, entity.getDate());
        statement.bindLong(9, entity.getPpRaceNumber());
        if (entity.getPpTrack() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getPpTrack());
        }
        if (entity.getRaceType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRaceType());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSurface());
        }
        if (entity.getTrackCondition() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getTrackCondition());
        }
        if (entity.getFinish() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getFinish());
        }
        if (entity.getComments() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getComments());
        }
        statement.bindLong(17, entity.getPostPosition());
        final int _tmp = entity.isScratched() ? 1 : 0;
        statement.bindLong(18, _tmp);
        if (entity.getTime() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTime());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getGrade());
        }
        if (entity.getOdds() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getOdds());
        }
        final int _tmp_1 = entity.getHasReplay() ? 1 : 0;
        statement.bindLong(22, _tmp_1);
        if (entity.getPpProgramNumber() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getPpProgramNumber());
        }
        if (entity.getBeatenLength() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBeatenLength());
        }
        // Key placeholders 25 to 30 follow the WHERE order: horseId, brisCode, raceNumber,
        // programNumber, date, ppTrack. A null string here again matches no row.
        statement.bindLong(25, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getBrisCode());
        }
        statement.bindLong(27, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getProgramNumber());
        }
        statement.bindLong(29, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getPpTrack());
        }
      }
    };
  }

  // Returns an empty list; the ppTrackType conversion is done here by direct static calls to
  // TrackTypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> indexesOf(List<? extends PastPerformanceRace> items) {
    // Room throws here if this blocking call comes from a coroutine context inherited from a
    // suspending transaction that this thread does not hold.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns one id per input item, in order; an item skipped by OR IGNORE comes back as -1.
      List<Long> _result = this.insertAdapter.insertAndReturnIdsList(items);
      // The batch commits at endTransaction; if the insert throws first, the finally rolls back
      // every row of the batch.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Object lookupIndices(final List<? extends PastPerformanceRace> items,
      Continuation<? super List<Long>> $completion) {
    // The true flag routes the callable to Room's transaction executor, and the caller suspends
    // until the id list is returned.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          List<Long> _result = insertAdapter.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends PastPerformanceRace> items,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the UPDATE once per item, matched on the six-column key; an item with no matching
          // row changes nothing, and the count of changed rows is dropped.
          updateAdapter.handleMultiple(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the inherited implementation inside a database transaction.
  @Override
  public Object insertAllIfMissingSuspend(final List<? extends PastPerformanceRace> items,
      Continuation<? super Unit> $completion) {
    // withTransaction suspends the caller and runs the inherited method with a continuation inside
    // the transaction, so its writes commit together or roll back if it throws.
    return RoomDatabaseKt.withTransaction(database,
        (continuation) -> PastPerformanceRaceDaoImpl.super.insertAllIfMissingSuspend(items, continuation), $completion);
  }

  @Override
  public void insertItems(List<? extends PastPerformanceRace> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Blocking form of insertItemsSuspend; an OR ABORT failure on one item throws before the
      // commit mark, rolling back the updates already made in the batch.
      this.updateAdapter.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Flow<List<PastPerformanceRace>> observeEntries(long horseId,
      String brisCode, int raceNumber, String programNumber) {
    // Filters on only four of the six key columns, so one emission can hold several rows that
    // differ in date or ppTrack.
    final String _sql = "SELECT * From PastPerformanceRace WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Arguments are bound once, before the flow starts, and every re-run of the query reuses these
    // bindings.
    _statement.bindLong(_argIndex, horseId);
    _argIndex = 2;
    // A null brisCode or programNumber binds NULL, which = never matches, so the flow then emits
    // an empty list.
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
    // Watching PastPerformanceRace makes the flow re-run the query and emit a new list after each
    // write to that table; false runs the read outside a transaction.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"PastPerformanceRace"}, new Callable<List<PastPerformanceRace>>() {
      @Override
      public List<PastPerformanceRace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are resolved by column name on each run, and a column missing from the result
          // throws IllegalArgumentException.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfPpBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ppBrisCode");
          final int _cursorIndexOfPpTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "ppTrackType");
          final int _cursorIndexOfPpRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ppRaceDate");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPpRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ppRaceNumber");
          final int _cursorIndexOfPpTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppTrack");
          final int _cursorIndexOfRaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "raceType");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "surface");
          final int _cursorIndexOfTrackCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCondition");
          final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfPostPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "postPosition");
          final int _cursorIndexOfIsScratched = CursorUtil.getColumnIndexOrThrow(_cursor, "isScratched");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          final int _cursorIndexOfOdds = CursorUtil.getColumnIndexOrThrow(_cursor, "odds");
          final int _cursorIndexOfHasReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReplay");
          final int _cursorIndexOfPpProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ppProgramNumber");
          final int _cursorIndexOfBeatenLength = CursorUtil.getColumnIndexOrThrow(_cursor, "beatenLength");
          // The list is pre-sized from the row count, so no matching rows gives an empty list.
          final List<PastPerformanceRace> _result = new ArrayList<PastPerformanceRace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PastPerformanceRace _item;
            final long _tmpHorseId;
            // Integer and long columns are read without a null check; only String columns go
            // through isNull.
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
            final TrackType _tmpPpTrackType;
            final int _tmp;
            // The stored integer goes through TrackTypeConverter.fromInt, the inverse of the toInt
            // call used when binding.
            _tmp = _cursor.getInt(_cursorIndexOfPpTrackType);
            _tmpPpTrackType = TrackTypeConverter.fromInt(_tmp);
            final String _tmpPpRaceDate;
            if (_cursor.isNull(_cursorIndexOfPpRaceDate)) {
              _tmpPpRaceDate = null;
            } else {
              _tmpPpRaceDate = _cursor.getString(_cursorIndexOfPpRaceDate);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final int _tmpPpRaceNumber;
            _tmpPpRaceNumber = _cursor.getInt(_cursorIndexOfPpRaceNumber);
            final String _tmpPpTrack;
            if (_cursor.isNull(_cursorIndexOfPpTrack)) {
              _tmpPpTrack = null;
            } else {
              _tmpPpTrack = _cursor.getString(_cursorIndexOfPpTrack);
            }
            final String _tmpRaceType;
            if (_cursor.isNull(_cursorIndexOfRaceType)) {
              _tmpRaceType = null;
            } else {
              _tmpRaceType = _cursor.getString(_cursorIndexOfRaceType);
            }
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
            final String _tmpTrackCondition;
            if (_cursor.isNull(_cursorIndexOfTrackCondition)) {
              _tmpTrackCondition = null;
            } else {
              _tmpTrackCondition = _cursor.getString(_cursorIndexOfTrackCondition);
            }
            final String _tmpFinish;
            if (_cursor.isNull(_cursorIndexOfFinish)) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            final int _tmpPostPosition;
            _tmpPostPosition = _cursor.getInt(_cursorIndexOfPostPosition);
            final boolean _tmpIsScratched;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsScratched);
            // Any non-zero value reads as true; a stored 1 gives isScratched true, and 0 gives
            // false.
            _tmpIsScratched = _tmp_1 != 0;
            final String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            final String _tmpOdds;
            if (_cursor.isNull(_cursorIndexOfOdds)) {
              _tmpOdds = null;
            } else {
              _tmpOdds = _cursor.getString(_cursorIndexOfOdds);
            }
            final boolean _tmpHasReplay;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasReplay);
            _tmpHasReplay = _tmp_2 != 0;
            final String _tmpPpProgramNumber;
            if (_cursor.isNull(_cursorIndexOfPpProgramNumber)) {
              _tmpPpProgramNumber = null;
            } else {
              _tmpPpProgramNumber = _cursor.getString(_cursorIndexOfPpProgramNumber);
            }
            final String _tmpBeatenLength;
            if (_cursor.isNull(_cursorIndexOfBeatenLength)) {
              _tmpBeatenLength = null;
            } else {
              _tmpBeatenLength = _cursor.getString(_cursorIndexOfBeatenLength);
            }
            // Constructor arguments follow the same 24-column order as the insert statement.
            _item = new PastPerformanceRace(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpPpBrisCode,_tmpPpTrackType,_tmpPpRaceDate,_tmpDate,_tmpPpRaceNumber,_tmpPpTrack,_tmpRaceType,_tmpDistance,_tmpSurface,_tmpTrackCondition,_tmpFinish,_tmpComments,_tmpPostPosition,_tmpIsScratched,_tmpTime,_tmpGrade,_tmpOdds,_tmpHasReplay,_tmpPpProgramNumber,_tmpBeatenLength);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of the query shares the acquired statement, so it is released only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long indexOf(PastPerformanceRace item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // This is the single-item form of indexesOf: it returns the new row id, or -1 when the row
      // was ignored.
      long _result = this.insertAdapter.insertAndReturnId(item);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Object insertItemSuspend(final PastPerformanceRace item,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Updates the one row that matches the item's six-column key; if nothing matches, the
          // table stays as it was.
          updateAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertItem(PastPerformanceRace item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Blocking twin of insertItemSuspend, run on the caller's thread.
      this.updateAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final PastPerformanceRace item, final Continuation<? super Unit> $completion) {
    return insertItemSuspend(item, $completion);
  }
}
