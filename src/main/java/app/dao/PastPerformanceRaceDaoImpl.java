package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.converters.TrackTypeConverter;
import app.dalteria.PastPerformanceRace;

import com.zalrolin.android.data.enums.TrackType;

import f4.f_2;
import f4.g_2;
import f4.h_2;
import f4.m_2;

import i4.b_2;
import i4.c_2;

import j4.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import tl.b0_2;

import yl.d_2;

/**
 * Room data-access implementation for the `PastPerformanceRace` table. Every write statement binds
 * parameters by 1-based position, so each binder must follow its SQL column list exactly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PastPerformanceRaceDaoImpl extends EntryDao2 {
  private final RoomDatabase database;

  private final h_2<PastPerformanceRace> insertAdapter;

  private final g_2<PastPerformanceRace> deleteAdapter;

  private final g_2<PastPerformanceRace> updateAdapter;

  // All three adapters are built once here and reused for every call on this instance.
  public PastPerformanceRaceDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new h_2<PastPerformanceRace>(database) {
      @Override
      public String d() {
        // With INSERT OR IGNORE, a row whose key already exists is skipped and the stored row is
        // left as it was; it is not replaced.
        return "INSERT OR IGNORE INTO `PastPerformanceRace` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`ppBrisCode`,`ppTrackType`,`ppRaceDate`,`date`,`ppRaceNumber`,`ppTrack`,`raceType`,`distance`,`surface`,`trackCondition`,`finish`,`comments`,`postPosition`,`isScratched`,`time`,`grade`,`odds`,`hasReplay`,`ppProgramNumber`,`beatenLength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(k_2 statement, PastPerformanceRace entity) {
        // Binding positions 1 to 24 follow the column list above. Null strings are bound as SQL
        // NULL, while primitive fields are always bound.
        statement.Q(1, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.q0(2);
        } else {
          statement.r(2, entity.getBrisCode());
        }
        statement.Q(3, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.q0(4);
        } else {
          statement.r(4, entity.getProgramNumber());
        }
        if (entity.getPpBrisCode() == null) {
          statement.q0(5);
        } else {
          statement.r(5, entity.getPpBrisCode());
        }
        // The track type is stored as an int. TrackTypeConverter.toInt here and fromInt on read
        // must stay inverse, or rows read back as a different type.
        statement.Q(6, TrackTypeConverter.toInt(entity.getPpTrackType()));
        if (entity.getPpRaceDate() == null) {
          statement.q0(7);
        } else {
          statement.r(7, entity.getPpRaceDate());
        }
        statement.Q(8, entity.getDate());
        statement.Q(9, entity.getPpRaceNumber());
        if (entity.getPpTrack() == null) {
          statement.q0(10);
        } else {
          statement.r(10, entity.getPpTrack());
        }
        if (entity.getRaceType() == null) {
          statement.q0(11);
        } else {
          statement.r(11, entity.getRaceType());
        }
        if (entity.getDistance() == null) {
          statement.q0(12);
        } else {
          statement.r(12, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.q0(13);
        } else {
          statement.r(13, entity.getSurface());
        }
        if (entity.getTrackCondition() == null) {
          statement.q0(14);
        } else {
          statement.r(14, entity.getTrackCondition());
        }
        if (entity.getFinish() == null) {
          statement.q0(15);
        } else {
          statement.r(15, entity.getFinish());
        }
        if (entity.getComments() == null) {
          statement.q0(16);
        } else {
          statement.r(16, entity.getComments());
        }
        statement.Q(17, entity.getPostPosition());
        // Booleans are stored as 1 or 0.
        final int _tmp = entity.isScratched() ? 1 : 0;
        statement.Q(18, _tmp);
        if (entity.getTime() == null) {
          statement.q0(19);
        } else {
          statement.r(19, entity.getTime());
        }
        if (entity.getGrade() == null) {
          statement.q0(20);
        } else {
          statement.r(20, entity.getGrade());
        }
        if (entity.getOdds() == null) {
          statement.q0(21);
        } else {
          statement.r(21, entity.getOdds());
        }
        final int _tmp_1 = entity.getHasReplay() ? 1 : 0;
        statement.Q(22, _tmp_1);
        if (entity.getPpProgramNumber() == null) {
          statement.q0(23);
        } else {
          statement.r(23, entity.getPpProgramNumber());
        }
        if (entity.getBeatenLength() == null) {
          statement.q0(24);
        } else {
          statement.r(24, entity.getBeatenLength());
        }
      }
    };
    this.deleteAdapter = new g_2<PastPerformanceRace>(database) {
      @Override
      public String d() {
        // Rows are matched on six key columns. A null key part is bound as NULL, and `= NULL`
        // matches no row in SQL, so such an entity is never found.
        return "DELETE FROM `PastPerformanceRace` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      public void g(k_2 statement, PastPerformanceRace entity) {
        statement.Q(1, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.q0(2);
        } else {
          statement.r(2, entity.getBrisCode());
        }
        statement.Q(3, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.q0(4);
        } else {
          statement.r(4, entity.getProgramNumber());
        }
        statement.Q(5, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.q0(6);
        } else {
          statement.r(6, entity.getPpTrack());
        }
      }
    };
    this.updateAdapter = new g_2<PastPerformanceRace>(database) {
      @Override
      public String d() {
        // The statement takes 30 parameters: the 24 SET values, then the six key values for the
        // WHERE clause. UPDATE OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `PastPerformanceRace` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`ppBrisCode` = ?,`ppTrackType` = ?,`ppRaceDate` = ?,`date` = ?,`ppRaceNumber` = ?,`ppTrack` = ?,`raceType` = ?,`distance` = ?,`surface` = ?,`trackCondition` = ?,`finish` = ?,`comments` = ?,`postPosition` = ?,`isScratched` = ?,`time` = ?,`grade` = ?,`odds` = ?,`hasReplay` = ?,`ppProgramNumber` = ?,`beatenLength` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      public void g(k_2 statement, PastPerformanceRace entity) {
        statement.Q(1, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.q0(2);
        } else {
          statement.r(2, entity.getBrisCode());
        }
        statement.Q(3, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.q0(4);
        } else {
          statement.r(4, entity.getProgramNumber());
        }
        if (entity.getPpBrisCode() == null) {
          statement.q0(5);
        } else {
          statement.r(5, entity.getPpBrisCode());
        }
        statement.Q(6, TrackTypeConverter.toInt(entity.getPpTrackType()));
        if (entity.getPpRaceDate() == null) {
          statement.q0(7);
        } else {
          statement.r(7, entity.getPpRaceDate());
        }
        statement.Q(8, entity.getDate());
        statement.Q(9, entity.getPpRaceNumber());
        if (entity.getPpTrack() == null) {
          statement.q0(10);
        } else {
          statement.r(10, entity.getPpTrack());
        }
        if (entity.getRaceType() == null) {
          statement.q0(11);
        } else {
          statement.r(11, entity.getRaceType());
        }
        if (entity.getDistance() == null) {
          statement.q0(12);
        } else {
          statement.r(12, entity.getDistance());
        }
        if (entity.getSurface() == null) {
          statement.q0(13);
        } else {
          statement.r(13, entity.getSurface());
        }
        if (entity.getTrackCondition() == null) {
          statement.q0(14);
        } else {
          statement.r(14, entity.getTrackCondition());
        }
        if (entity.getFinish() == null) {
          statement.q0(15);
        } else {
          statement.r(15, entity.getFinish());
        }
        if (entity.getComments() == null) {
          statement.q0(16);
        } else {
          statement.r(16, entity.getComments());
        }
        statement.Q(17, entity.getPostPosition());
        final int _tmp = entity.isScratched() ? 1 : 0;
        statement.Q(18, _tmp);
        if (entity.getTime() == null) {
          statement.q0(19);
        } else {
          statement.r(19, entity.getTime());
        }
        if (entity.getGrade() == null) {
          statement.q0(20);
        } else {
          statement.r(20, entity.getGrade());
        }
        if (entity.getOdds() == null) {
          statement.q0(21);
        } else {
          statement.r(21, entity.getOdds());
        }
        final int _tmp_1 = entity.getHasReplay() ? 1 : 0;
        statement.Q(22, _tmp_1);
        if (entity.getPpProgramNumber() == null) {
          statement.q0(23);
        } else {
          statement.r(23, entity.getPpProgramNumber());
        }
        if (entity.getBeatenLength() == null) {
          statement.q0(24);
        } else {
          statement.r(24, entity.getBeatenLength());
        }
        // Positions 25 to 30 repeat the key fields in WHERE order, so the row is located by the
        // values the entity already holds.
        statement.Q(25, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.q0(26);
        } else {
          statement.r(26, entity.getBrisCode());
        }
        statement.Q(27, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.q0(28);
        } else {
          statement.r(28, entity.getProgramNumber());
        }
        statement.Q(29, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.q0(30);
        } else {
          statement.r(30, entity.getPpTrack());
        }
      }
    };
  }

  // Declares no dependencies. The returned list is empty and immutable.
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  // Blocking insert of a list under INSERT OR IGNORE. Items whose key is already stored leave that
  // row unchanged.
  @Override
  public List<Long> indexesOf(List<? extends PastPerformanceRace> items) {
    this.database.C();
    this.database.D();
    try {
      List<Long> _result = this.insertAdapter.j(items);
      this.database.d0();
      return _result;
    } finally {
      this.database.H();
    }
  }

  // Suspending counterpart of indexesOf with the same INSERT OR IGNORE rule.
  @Override
  public Object lookupIndices(final List<? extends PastPerformanceRace> items,
      d_2<? super List<Long>> $completion) {
    return f_2.c(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.D();
        try {
          List<Long> _result = insertAdapter.j(items);
          database.d0();
          return _result;
        } finally {
          database.H();
        }
      }
    }, $completion);
  }

  // Items go through updateAdapter, whose UPDATE OR ABORT is keyed on six columns, so an item with
  // no matching row changes nothing.
  @Override
  public Object insertItemsSuspend(final List<? extends PastPerformanceRace> items,
      d_2<? super b0_2> $completion) {
    return f_2.c(database, true, new Callable<b0_2>() {
      @Override
      public b0_2 call() throws Exception {
        database.D();
        try {
          updateAdapter.i(items);
          database.d0();
          return b0_2.a;
        } finally {
          database.H();
        }
      }
    }, $completion);
  }

  // Runs the inherited implementation inside a database transaction.
  @Override
  public Object saveAll(final List<? extends PastPerformanceRace> items,
      d_2<? super b0_2> $completion) {
    return RoomDatabaseKt.withTransaction(database,
        (continuation) -> PastPerformanceRaceDaoImpl.super.saveAll(items, continuation), $completion);
  }

  // Blocking counterpart of insertItemsSuspend. It also goes through updateAdapter, so only rows
  // that already exist are changed.
  @Override
  public void insertItems(List<? extends PastPerformanceRace> items) {
    this.database.C();
    this.database.D();
    try {
      this.updateAdapter.i(items);
      this.database.d0();
    } finally {
      this.database.H();
    }
  }

  @Override
  public Flow<List<PastPerformanceRace>> observeEntries(long horseId,
      String brisCode, int raceNumber, String programNumber) {
    // Filters on four of the six key columns, so the result holds every stored race for one entry
    // across all dates and ppTrack values. A null brisCode or programNumber matches no row.
    final String _sql = "SELECT * From PastPerformanceRace WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?";
    final m_2 _statement = m_2.i(_sql, 4);
    int _argIndex = 1;
    _statement.Q(_argIndex, horseId);
    _argIndex = 2;
    if (brisCode == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.r(_argIndex, brisCode);
    }
    _argIndex = 3;
    _statement.Q(_argIndex, raceNumber);
    _argIndex = 4;
    if (programNumber == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.r(_argIndex, programNumber);
    }
    // The table name given here is the one this query reads from.
    return f_2.a(this.database, false, new String[] {"PastPerformanceRace"}, new Callable<List<PastPerformanceRace>>() {
      @Override
      public List<PastPerformanceRace> call() throws Exception {
        // The statement is bound once, outside call(), and that same statement is used each time
        // call() runs.
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, so the order of
          // columns in the result does not matter.
          final int _cursorIndexOfHorseId = b_2.e(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = b_2.e(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = b_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = b_2.e(_cursor, "programNumber");
          final int _cursorIndexOfPpBrisCode = b_2.e(_cursor, "ppBrisCode");
          final int _cursorIndexOfPpTrackType = b_2.e(_cursor, "ppTrackType");
          final int _cursorIndexOfPpRaceDate = b_2.e(_cursor, "ppRaceDate");
          final int _cursorIndexOfDate = b_2.e(_cursor, "date");
          final int _cursorIndexOfPpRaceNumber = b_2.e(_cursor, "ppRaceNumber");
          final int _cursorIndexOfPpTrack = b_2.e(_cursor, "ppTrack");
          final int _cursorIndexOfRaceType = b_2.e(_cursor, "raceType");
          final int _cursorIndexOfDistance = b_2.e(_cursor, "distance");
          final int _cursorIndexOfSurface = b_2.e(_cursor, "surface");
          final int _cursorIndexOfTrackCondition = b_2.e(_cursor, "trackCondition");
          final int _cursorIndexOfFinish = b_2.e(_cursor, "finish");
          final int _cursorIndexOfComments = b_2.e(_cursor, "comments");
          final int _cursorIndexOfPostPosition = b_2.e(_cursor, "postPosition");
          final int _cursorIndexOfIsScratched = b_2.e(_cursor, "isScratched");
          final int _cursorIndexOfTime = b_2.e(_cursor, "time");
          final int _cursorIndexOfGrade = b_2.e(_cursor, "grade");
          final int _cursorIndexOfOdds = b_2.e(_cursor, "odds");
          final int _cursorIndexOfHasReplay = b_2.e(_cursor, "hasReplay");
          final int _cursorIndexOfPpProgramNumber = b_2.e(_cursor, "ppProgramNumber");
          final int _cursorIndexOfBeatenLength = b_2.e(_cursor, "beatenLength");
          // The list is presized to the row count, and an empty result gives an empty list, never
          // null.
          final List<PastPerformanceRace> _result = new ArrayList<PastPerformanceRace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PastPerformanceRace _item;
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
            final TrackType _tmpPpTrackType;
            final int _tmp;
            // NULL in ppTrackType reads as 0 through getInt, and that 0 is then passed to fromInt.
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
            // Any nonzero value reads as true. For example, a stored 2 gives true.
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
            // Argument order must match the PastPerformanceRace constructor, which takes 24 values
            // in the same order as the insert columns.
            _item = new PastPerformanceRace(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpPpBrisCode,_tmpPpTrackType,_tmpPpRaceDate,_tmpDate,_tmpPpRaceNumber,_tmpPpTrack,_tmpRaceType,_tmpDistance,_tmpSurface,_tmpTrackCondition,_tmpFinish,_tmpComments,_tmpPostPosition,_tmpIsScratched,_tmpTime,_tmpGrade,_tmpOdds,_tmpHasReplay,_tmpPpProgramNumber,_tmpBeatenLength);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  // With INSERT OR IGNORE, a duplicate key leaves the stored row unchanged.
  @Override
  public long insert(PastPerformanceRace item) {
    this.database.C();
    this.database.D();
    try {
      long _result = this.insertAdapter.i(item);
      this.database.d0();
      return _result;
    } finally {
      this.database.H();
    }
  }

  // Updates one row located by its six key columns. If no row matches, nothing changes.
  @Override
  public Object updateSuspend(final PastPerformanceRace item,
      d_2<? super b0_2> $completion) {
    return f_2.c(database, true, new Callable<b0_2>() {
      @Override
      public b0_2 call() throws Exception {
        database.D();
        try {
          updateAdapter.h(item);
          database.d0();
          return b0_2.a;
        } finally {
          database.H();
        }
      }
    }, $completion);
  }

  @Override
  public void update(PastPerformanceRace item) {
    this.database.C();
    this.database.D();
    try {
      this.updateAdapter.h(item);
      this.database.d0();
    } finally {
      this.database.H();
    }
  }
}
