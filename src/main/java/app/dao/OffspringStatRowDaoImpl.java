/*
 * Stores and reads Runner rows for a race. One flat list of 101 columns drives both write
 * statements: the insert has one placeholder per column, and the update assigns every column and
 * adds the key as parameter 102. bindRunner fills those positions from a Runner and its nested
 * trainer, sire, dam, jockey, stats, odds trend and angles, and readRunner rebuilds the objects by
 * column name. The observers build a SELECT for one race with a fixed ORDER BY and return a Flow
 * that Room runs again after writes to Runner. One-shot loads and the single-runner lookup use the
 * same reader, and a separate statement rewrites only a runner's angle columns.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.StringListConverter;
import app.converters.TextValueConverter;
import app.racing.Angles;
import app.racing.Dam;
import app.racing.Jockey;
import app.racing.OddsTrend;
import app.racing.RaceStats;
import app.racing.Runner;
import app.racing.Sire;
import app.racing.Trainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the Runner table. Trainer, sire, dam and jockey are stored in prefixed
 * columns, and the nullable stats, odds trend and angles in their own columns; each of those three
 * reads back as null when all its columns are NULL. As in the sibling DAOs, the insert methods of
 * BaseDao (indexOf, indexesOf, lookupIndices) insert with OR IGNORE and report -1 for a runner
 * already stored, and the insertItem methods update runners matched by runnerId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OffspringStatRowDaoImpl extends RunnerDao {
  // The 101 columns in table order; bindRunner binds them at positions 1 to 101.
  private static final String COLUMNS = "`runnerId`,`raceKey`,`postPosition`,`programNumber`,`sortableProgramNumber`,`bettingInterest`,`morningLineOdds`,`yob`,`whelpDate`,`color`,`colorDescription`,`sex`,`whereBred`,`equipment`,`medication`,`isCoupled`,`isField`,`horseId`,`name`,`isJockeyChange`,`weight`,`overweightAmount`,`isWeightChange`,`isWeightCorrection`,`liveOdds`,`profitLineOddsRank`,`profitlineOdds`,`oddsRank`,`scratched`,`liveOddsFavorite`,`morningLineFavorite`,`positiveComments`,`negativeComments`,`silkUriPath`,`trainer_id`,`trainer_first_name`,`trainer_middle_name`,`trainer_last_name`,`trainer_last_first`,`sire_id`,`sire_name`,`dam_id`,`dam_name`,`earlyPace`,`earlyPaceRank`,`midPace`,`midPaceRank`,`latePace`,`latePaceRank`,`earlyPaceSortOrder`,`midPaceSortOrder`,`latePaceSortOrder`,`averageSpeed`,`averageSpeedRank`,`averageDistance`,`averageDistanceRank`,`bestSpeed`,`bestSpeedRank`,`averageSpeedSortOrder`,`averageDistanceSortOrder`,`bestSpeedSortOrder`,`averageClass`,`averageClassRank`,`lastClass`,`lastClassRank`,`primePower`,`primePowerRank`,`averageClassSortOrder`,`lastClassSortOrder`,`primePowerSortOrder`,`priorRunStyle`,`speedPoints`,`runStyleSortOrder`,`jockey_id`,`jockey_first_name`,`jockey_middle_name`,`jockey_last_name`,`jockey_last_first`,`current`,`currentChange`,`previous`,`previousChange`,`older`,`olderChange`,`oldest`,`oldestChange`,`anglesTopThreeRank`,`anglesTopClassRank`,`anglesTopSpeedRank`,`anglesTopPaceRank`,`anglesHotJockeyTrainer`,`anglesExitKey`,`anglesBestBet`,`anglesTopPick`,`anglesHotJockey`,`anglesHotTrainer`,`anglesClocker`,`anglesTrainerAngle`,`anglesBestDistance`,`anglesHorseForCourse`,`anglesCount`";

  // Ends in ORDER BY, so every user appends an order clause, for example SELECT_BY_RACE + "name
  // ASC".
  private static final String SELECT_BY_RACE = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY ";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Runner> __insertAdapterOfRunner;

  private final EntityDeletionOrUpdateAdapter<Runner> __updateAdapterOfRunner;

  // Statement behind insertRunner: an UPDATE of the 15 angle columns, keyed by post position and
  // race.
  private final SharedSQLiteStatement __preparedStmtOfInsertRunner;

  public OffspringStatRowDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRunner = new EntityInsertionAdapter<Runner>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // new char[100] is 100 NUL characters, and each becomes ",?", so together with the leading
        // "?" there are 101 placeholders, one per column. runnerId is bound as given, with no
        // nullif.
        return "INSERT OR IGNORE INTO `Runner` (" + COLUMNS + ") VALUES (?" + new String(new char[100]).replace("\0", ",?") + ")";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Runner value) {
        bindRunner(stmt, value);
      }
    };
    this.__updateAdapterOfRunner = new EntityDeletionOrUpdateAdapter<Runner>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The replace turns "`runnerId`,`raceKey`" into "`runnerId` = ?,`raceKey`", and the
        // appended " = ?" covers the last column, anglesCount. That gives 101 SET parameters, and
        // the WHERE clause takes number 102.
        return "UPDATE OR ABORT `Runner` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `runnerId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Runner value) {
        bindRunner(stmt, value);
        // Position 102 is the WHERE key that follows the 101 SET values.
        stmt.bindLong(102, value.getRunnerId());
      }
    };
    this.__preparedStmtOfInsertRunner = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 15 angle values take positions 1 to 15, postPosition 16 and raceKey 17, matching the
        // _args order in insertRunner. Every row of the race at that post position is changed.
        return "UPDATE Runner SET anglesTopThreeRank = ?, anglesTopClassRank = ?, anglesTopSpeedRank = ?, anglesTopPaceRank = ?, anglesHotJockeyTrainer = ?, anglesExitKey = ?, anglesBestBet = ?, anglesTopPick = ?, anglesHotJockey = ?, anglesHotTrainer = ?, anglesClocker = ?, anglesTrainerAngle = ?, anglesBestDistance = ?, anglesHorseForCourse = ?, anglesCount = ? WHERE postPosition = ? AND raceKey = ?";
      }
    };
  }

  // Binds one value by its type: NULL, text, a real, or an integer (true and false as 1 and 0).
  private static void bindValue(final SupportSQLiteStatement stmt, final int index, final Object value) {
    // Null is checked first, so a missing value of any type becomes NULL.
    if (value == null) {
      stmt.bindNull(index);
    } else if (value instanceof String) {
      stmt.bindString(index, (String) value);
    } else if (value instanceof Boolean) {
      stmt.bindLong(index, (Boolean) value ? 1 : 0);
    } else if (value instanceof Float || value instanceof Double) {
      // A Float is widened to double before binding, and real() reads it back as a float.
      stmt.bindDouble(index, ((Number) value).doubleValue());
    } else {
      // Any value that reaches this branch is cast to Number, so Integer and Long bind here as
      // integers.
      stmt.bindLong(index, ((Number) value).longValue());
    }
  }

  // Trainer, jockey, sire and dam are read without null checks, so a runner must carry all four. A
  // null stats or odds trend is bound from a default-constructed object, and it reads back as null
  // only if all of those defaults are null.
  private static void bindRunner(final SupportSQLiteStatement stmt, final Runner value) {
    final Trainer t = value.getTrainer();
    final Jockey j = value.getJockey();
    final RaceStats s = value.getStats() == null ? new RaceStats() : value.getStats();
    final OddsTrend o = value.getOddsTrend() == null ? new OddsTrend() : value.getOddsTrend();
    final Angles a = value.getAngles();
    // Position i of this array binds at i + 1 and must match COLUMNS exactly. A new column has to
    // be added at the same place in both, and the 100 in the insert's placeholder count must grow
    // with it. Null angles bind all 15 angle columns as NULL, which readRunner turns back into
    // null angles.
    final Object[] values = {
        value.getRunnerId(), value.getRaceKey(), value.getPostPosition(), value.getProgramNumber(),
        value.getSortableProgramNumber(), value.getBettingInterest(),
        TextValueConverter.unwrap(value.getMorningLineOdds()), value.getYob(), value.getWhelpDate(),
        value.getColor(), value.getColorDescription(), value.getSex(), value.getWhereBred(),
        value.getEquipment(), value.getMedication(), value.isCoupled(), value.isField(),
        value.getHorseId(), value.getName(), value.isJockeyChange(), value.getWeight(),
        value.getOverweightAmount(), value.isWeightChange(), value.isWeightCorrection(),
        TextValueConverter.unwrap(value.getLiveOdds()), value.getProfitLineOddsRank(),
        TextValueConverter.unwrap(value.getProfitlineOdds()), value.getOddsRank(),
        value.getScratched(), value.getLiveOddsFavorite(), value.getMorningLineFavorite(),
        StringListConverter.toText(value.getPositiveComments()),
        StringListConverter.toText(value.getNegativeComments()), value.getSilkUriPath(),
        t.getId(), t.getFirstName(), t.getMiddleName(), t.getLastName(), t.getLastFirst(),
        value.getSire().getId(), value.getSire().getName(), value.getDam().getId(), value.getDam().getName(),
        s.getEarlyPace(), s.getEarlyPaceRank(), s.getMidPace(), s.getMidPaceRank(), s.getLatePace(),
        s.getLatePaceRank(), s.getEarlyPaceSortOrder(), s.getMidPaceSortOrder(), s.getLatePaceSortOrder(),
        s.getAverageSpeed(), s.getAverageSpeedRank(), s.getAverageDistance(), s.getAverageDistanceRank(),
        s.getBestSpeed(), s.getBestSpeedRank(), s.getAverageSpeedSortOrder(),
        s.getAverageDistanceSortOrder(), s.getBestSpeedSortOrder(), s.getAverageClass(),
        s.getAverageClassRank(), s.getLastClass(), s.getLastClassRank(), s.getPrimePower(),
        s.getPrimePowerRank(), s.getAverageClassSortOrder(), s.getLastClassSortOrder(),
        s.getPrimePowerSortOrder(), s.getPriorRunStyle(), s.getSpeedPoints(), s.getRunStyleSortOrder(),
        j.getId(), j.getFirstName(), j.getMiddleName(), j.getLastName(), j.getLastFirst(),
        o.getCurrent(), o.getCurrentChange(), o.getPrevious(), o.getPreviousChange(), o.getOlder(),
        o.getOlderChange(), o.getOldest(), o.getOldestChange(),
        a == null ? null : a.getTopThreeRank(), a == null ? null : a.getTopClassRank(),
        a == null ? null : a.getTopSpeedRank(), a == null ? null : a.getTopPaceRank(),
        a == null ? null : a.getHotJockeyTrainer(), a == null ? null : a.getExitKey(),
        a == null ? null : a.getBestBet(), a == null ? null : a.getTopPick(),
        a == null ? null : a.getHotJockey(), a == null ? null : a.getHotTrainer(),
        a == null ? null : a.getClocker(), a == null ? null : a.getTrainerAngle(),
        a == null ? null : a.getBestDistance(), a == null ? null : a.getHorseForCourse(),
        a == null ? null : a.getCount()};
    // For example, values[0], runnerId, binds at 1 and values[100], anglesCount, binds at 101.
    for (int i = 0; i < values.length; i++) {
      bindValue(stmt, i + 1, values[i]);
    }
  }

  private static int index(final Cursor c, final String column) {
    // Throws when the cursor lacks the column, so a renamed column fails when the row is read.
    return CursorUtil.getColumnIndexOrThrow(c, column);
  }

  private static String text(final Cursor c, final String column) {
    final int i = index(c, column);
    // Unlike the direct getInt and getLong calls in readRunner, these helpers keep a NULL as null
    // instead of 0.
    return c.isNull(i) ? null : c.getString(i);
  }

  private static Integer integer(final Cursor c, final String column) {
    final int i = index(c, column);
    return c.isNull(i) ? null : c.getInt(i);
  }

  private static Float real(final Cursor c, final String column) {
    final int i = index(c, column);
    return c.isNull(i) ? null : c.getFloat(i);
  }

  private static boolean flag(final Cursor c, final String column) {
    // A NULL column reads as 0 here and so gives false.
    return c.getInt(index(c, column)) != 0;
  }

  // True when every listed column of the current row is NULL, which makes the embedded object null.
  private static boolean allNull(final Cursor c, final String... columns) {
    for (String column : columns) {
      // Returns at the first column that is not NULL. If only anglesCount is set, the Angles
      // object is still built, with the other ranks read as 0 and the flags as false.
      if (!c.isNull(index(c, column))) {
        return false;
      }
    }
    return true;
  }

  private static Runner readRunner(final Cursor c) {
    // The stats are null only when all 30 stats columns are NULL. Otherwise each field is read
    // with the helper for its stored type: pace and class values as floats, speed and distance as
    // integers, priorRunStyle as text.
    final RaceStats stats = allNull(c, "earlyPace", "earlyPaceRank", "midPace", "midPaceRank", "latePace",
        "latePaceRank", "earlyPaceSortOrder", "midPaceSortOrder", "latePaceSortOrder", "averageSpeed",
        "averageSpeedRank", "averageDistance", "averageDistanceRank", "bestSpeed", "bestSpeedRank",
        "averageSpeedSortOrder", "averageDistanceSortOrder", "bestSpeedSortOrder", "averageClass",
        "averageClassRank", "lastClass", "lastClassRank", "primePower", "primePowerRank",
        "averageClassSortOrder", "lastClassSortOrder", "primePowerSortOrder", "priorRunStyle",
        "speedPoints", "runStyleSortOrder") ? null : new RaceStats(real(c, "earlyPace"),
        integer(c, "earlyPaceRank"), real(c, "midPace"), integer(c, "midPaceRank"), real(c, "latePace"),
        integer(c, "latePaceRank"), integer(c, "earlyPaceSortOrder"), integer(c, "midPaceSortOrder"),
        integer(c, "latePaceSortOrder"), integer(c, "averageSpeed"), integer(c, "averageSpeedRank"),
        integer(c, "averageDistance"), integer(c, "averageDistanceRank"), integer(c, "bestSpeed"),
        integer(c, "bestSpeedRank"), integer(c, "averageSpeedSortOrder"),
        integer(c, "averageDistanceSortOrder"), integer(c, "bestSpeedSortOrder"), real(c, "averageClass"),
        integer(c, "averageClassRank"), real(c, "lastClass"), integer(c, "lastClassRank"),
        real(c, "primePower"), integer(c, "primePowerRank"), integer(c, "averageClassSortOrder"),
        integer(c, "lastClassSortOrder"), integer(c, "primePowerSortOrder"), text(c, "priorRunStyle"),
        integer(c, "speedPoints"), integer(c, "runStyleSortOrder"));
    // The odds values are text and the changes floats; all eight NULL gives a null odds trend.
    final OddsTrend oddsTrend = allNull(c, "current", "currentChange", "previous", "previousChange", "older",
        "olderChange", "oldest", "oldestChange") ? null : new OddsTrend(text(c, "current"),
        real(c, "currentChange"), text(c, "previous"), real(c, "previousChange"), text(c, "older"),
        real(c, "olderChange"), text(c, "oldest"), real(c, "oldestChange"));
    // Once any angle column holds a value, ranks and count are read with getInt and the flags with
    // flag, so a NULL among them becomes 0 or false.
    final Angles angles = allNull(c, "anglesTopThreeRank", "anglesTopClassRank", "anglesTopSpeedRank",
        "anglesTopPaceRank", "anglesHotJockeyTrainer", "anglesExitKey", "anglesBestBet", "anglesTopPick",
        "anglesHotJockey", "anglesHotTrainer", "anglesClocker", "anglesTrainerAngle", "anglesBestDistance",
        "anglesHorseForCourse", "anglesCount") ? null : new Angles(c.getInt(index(c, "anglesTopThreeRank")),
        c.getInt(index(c, "anglesTopClassRank")), c.getInt(index(c, "anglesTopSpeedRank")),
        c.getInt(index(c, "anglesTopPaceRank")), flag(c, "anglesHotJockeyTrainer"), flag(c, "anglesExitKey"),
        flag(c, "anglesBestBet"), flag(c, "anglesTopPick"), flag(c, "anglesHotJockey"),
        flag(c, "anglesHotTrainer"), flag(c, "anglesClocker"), flag(c, "anglesTrainerAngle"),
        flag(c, "anglesBestDistance"), flag(c, "anglesHorseForCourse"), c.getInt(index(c, "anglesCount")));
    // Arguments are positional and follow the Runner constructor, not the column order. The empty
    // set fills a field that no column stores, so every runner read here carries an empty set
    // there.
    return new Runner(c.getLong(index(c, "runnerId")), text(c, "raceKey"), c.getInt(index(c, "postPosition")),
        text(c, "programNumber"), c.getFloat(index(c, "sortableProgramNumber")),
        c.getInt(index(c, "bettingInterest")), TextValueConverter.wrap(text(c, "morningLineOdds")),
        text(c, "yob"), text(c, "whelpDate"), text(c, "color"), text(c, "colorDescription"), text(c, "sex"),
        text(c, "whereBred"), text(c, "equipment"), text(c, "medication"),
        new Trainer(c.getLong(index(c, "trainer_id")), text(c, "trainer_first_name"),
            text(c, "trainer_middle_name"), text(c, "trainer_last_name"), text(c, "trainer_last_first")),
        new Sire(c.getLong(index(c, "sire_id")), text(c, "sire_name")),
        new Dam(c.getLong(index(c, "dam_id")), text(c, "dam_name")),
        flag(c, "isCoupled"), flag(c, "isField"), stats, c.getLong(index(c, "horseId")), text(c, "name"),
        new Jockey(c.getLong(index(c, "jockey_id")), text(c, "jockey_first_name"),
            text(c, "jockey_middle_name"), text(c, "jockey_last_name"), text(c, "jockey_last_first")),
        flag(c, "isJockeyChange"), c.getInt(index(c, "weight")), c.getInt(index(c, "overweightAmount")),
        flag(c, "isWeightChange"), flag(c, "isWeightCorrection"), TextValueConverter.wrap(text(c, "liveOdds")),
        c.getInt(index(c, "profitLineOddsRank")), TextValueConverter.wrap(text(c, "profitlineOdds")),
        c.getInt(index(c, "oddsRank")), oddsTrend, flag(c, "scratched"), flag(c, "liveOddsFavorite"),
        flag(c, "morningLineFavorite"), angles, StringListConverter.fromText(text(c, "positiveComments")),
        StringListConverter.fromText(text(c, "negativeComments")), Collections.emptySet(),
        text(c, "silkUriPath"));
  }

  // The statement is not released here. findRunner and loadRunners release it after one read,
  // while observeRace keeps it for repeated runs.
  private List<Runner> readRunners(final RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      // The cursor's row count sizes the list up front.
      final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRunner(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Emits the race's runners in the given order now and after every change to Runner. The order
  // is one of this class's fixed column lists, never caller text; raceKey is bound.
  private Flow<List<Runner>> observeRace(final String raceKey, final String orderBy) {
    // One statement serves every emission of the flow, so it lives as long as the Callable that
    // uses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_BY_RACE + orderBy, 1);
    _statement.bindString(1, raceKey);
    // Only the Runner table is watched, so changes to other tables do not cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      public List<Runner> call() {
        return readRunners(_statement);
      }

      @Override
      protected void finalize() {
        // Released when the Callable is garbage-collected, since the flow may run the query again
        // at any time before that.
        _statement.release();
      }
    });
  }

  private Flow<List<Runner>> observeSortedBy(final String raceKey, final String column, final boolean ascending) {
    // For example, column "oddsRank" with ascending false gives "oddsRank DESC,
    // sortableProgramNumber ASC"; ties always fall back to program number in ascending order.
    return observeRace(raceKey, column + (ascending ? " ASC" : " DESC") + ", sortableProgramNumber ASC");
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The converters are static calls, so Room has no converter instance to supply.
    return Collections.emptyList();
  }

  @Override
  public long indexOf(final Runner item) {
    // Room throws here if this thread is already inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    return __db.runInTransaction(() -> __insertAdapterOfRunner.insertAndReturnId(item));
  }

  @Override
  public List<Long> indexesOf(final List<? extends Runner> items) {
    __db.assertNotSuspendingTransaction();
    // One id per runner, in input order.
    return __db.runInTransaction(() -> __insertAdapterOfRunner.insertAndReturnIdsList(items));
  }

  @Override
  public Object lookupIndices(final List<? extends Runner> items,
      final Continuation<? super List<Long>> $completion) {
    // The true flag makes CoroutinesRoom run the insert as a transaction, off the caller's thread.
    return CoroutinesRoom.execute(__db, true, () -> __db.runInTransaction(() -> __insertAdapterOfRunner.insertAndReturnIdsList(items)), $completion);
  }

  @Override
  public void insertItem(final Runner item) {
    __db.assertNotSuspendingTransaction();
    // The updated-row count is dropped, so a runner whose runnerId matches no row is silently left
    // out.
    __db.runInTransaction(() -> __updateAdapterOfRunner.handle(item));
  }

  @Override
  public void insertItems(final List<? extends Runner> items) {
    __db.assertNotSuspendingTransaction();
    // The whole list is one transaction: every update is applied, or none if one throws.
    __db.runInTransaction(() -> __updateAdapterOfRunner.handleMultiple(items));
  }

  @Override
  public Object insertItemSuspend(final Runner item, final Continuation<? super Unit> $completion) {
    // Same work as updateItem.
    return updateItem(item, $completion);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends Runner> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.runInTransaction(() -> __updateAdapterOfRunner.handleMultiple(items));
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateItem(final Runner item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.runInTransaction(() -> __updateAdapterOfRunner.handle(item));
      return Unit.INSTANCE;
    }, $completion);
  }

  // Writes one runner's angles, matched by post position within the race.
  @Override
  public Object insertRunner(final int postPosition, final String raceKey, final int topThreeRank,
      final int topClassRank, final int topSpeedRank, final int topPaceRank,
      final boolean hotJockeyTrainer, final boolean exitKey, final boolean bestBet,
      final boolean topPick, final boolean hotJockey, final boolean hotTrainer, final boolean clocker,
      final boolean trainerAngle, final boolean bestDistance, final boolean horseForCourse,
      final int count, final Continuation<? super Unit> $completion) {
    // Order matches the statement's parameters 1 to 17. bindValue writes the booleans as 1 or 0,
    // the same encoding flag reads back.
    final Object[] _args = {topThreeRank, topClassRank, topSpeedRank, topPaceRank, hotJockeyTrainer,
        exitKey, bestBet, topPick, hotJockey, hotTrainer, clocker, trainerAngle, bestDistance,
        horseForCourse, count, postPosition, raceKey};
    return CoroutinesRoom.execute(__db, true, () -> {
      // The shared statement is bound before the try and returned in finally, so it is released
      // even when the update throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfInsertRunner.acquire();
      for (int i = 0; i < _args.length; i++) {
        bindValue(_stmt, i + 1, _args[i]);
      }
      try {
        __db.runInTransaction(_stmt::executeUpdateDelete);
        return Unit.INSTANCE;
      } finally {
        __preparedStmtOfInsertRunner.release(_stmt);
      }
    }, $completion);
  }

  // Program order, the same order loadRunners uses once.
  @Override
  public Flow<List<Runner>> observeRaceDefault(final String raceKey) {
    return observeRace(raceKey, "sortableProgramNumber ASC");
  }

  @Override
  public Flow<List<Runner>> observeRaceByName(final String raceKey) {
    // No tiebreak column, so runners with equal names come back in whatever order SQLite returns.
    return observeRace(raceKey, "name ASC");
  }

  @Override
  public Flow<List<Runner>> observeRaceByOdds(final String raceKey) {
    // Lowest odds rank first, with ties by program number.
    return observeRace(raceKey, "oddsRank ASC, sortableProgramNumber ASC");
  }

  @Override
  public Flow<List<Runner>> observeRaceByAngles(final String raceKey) {
    // Most angles first; runners with equal counts are listed by program number.
    return observeRace(raceKey, "anglesCount DESC, sortableProgramNumber ASC");
  }

  // Null when the race has no runner at that post position.
  @Override
  public Object findRunner(final String raceKey, final int postPosition,
      final Continuation<? super Runner> $completion) {
    // LIMIT 1 means only the first matching row is read if the race has more than one runner at
    // that post position.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Runner WHERE raceKey = ? AND postPosition = ? LIMIT 1", 2);
    _statement.bindString(1, raceKey);
    _statement.bindLong(2, postPosition);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        final List<Runner> _rows = readRunners(_statement);
        // An empty result list is what gives null here.
        return _rows.isEmpty() ? null : _rows.get(0);
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object loadRunners(final String raceKey, final Continuation<? super List<Runner>> $completion) {
    // A single read with no Flow, so later changes to Runner are not seen.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_BY_RACE + "sortableProgramNumber ASC", 1);
    _statement.bindString(1, raceKey);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      try {
        return readRunners(_statement);
      } finally {
        _statement.release();
      }
    }, $completion);
  }

  @Override
  protected Flow<List<Runner>> observeByProgramNumber(final String raceKey, final boolean ascending) {
    // Each protected observer maps one sort option to one stored column. The flag chooses ASC or
    // DESC, and program number breaks ties.
    return observeSortedBy(raceKey, "sortableProgramNumber", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeBySpeedAvg(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "averageSpeedSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeBySpeedBest(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "bestSpeedSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByClassAvg(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "averageClassSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByClassPp(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "primePowerSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByClassLast(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "lastClassSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByPaceE1(final String raceKey, final boolean ascending) {
    // E1, E2 and Late map to the early, mid and late pace sort-order columns.
    return observeSortedBy(raceKey, "earlyPaceSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByPaceE2(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "midPaceSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByPaceLate(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "latePaceSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByAngles(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "anglesCount", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByProfitLine(final String raceKey, final boolean ascending) {
    // Sorts by profitLineOddsRank, the stored rank, not by the odds text.
    return observeSortedBy(raceKey, "profitLineOddsRank", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByOdds(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "oddsRank", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByRunStyle(final String raceKey, final boolean ascending) {
    return observeSortedBy(raceKey, "runStyleSortOrder", ascending);
  }

  @Override
  protected Flow<List<Runner>> observeByAvgSpeedDist(final String raceKey, final boolean ascending) {
    // Sorts on averageDistanceSortOrder.
    return observeSortedBy(raceKey, "averageDistanceSortOrder", ascending);
  }
}
