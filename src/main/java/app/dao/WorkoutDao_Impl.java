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

import app.dalteria.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes the Workout table. Every DELETE and UPDATE below matches rows on the same five
 * columns: horseId, brisCode, raceNumber, programNumber and date.
 */
public final class WorkoutDao_Impl extends WorkoutDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;
   private final EntityDeletionOrUpdateAdapter<Workout> __deletionAdapterOfWorkout;
   private final EntityDeletionOrUpdateAdapter<Workout> __updateAdapterOfWorkout;

   public WorkoutDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
         @Override
         public String d() {
            // OR IGNORE makes SQLite skip a row that hits a uniqueness or primary-key conflict
            // instead of failing. Inserting a workout that is already stored leaves the stored row
            // unchanged.
            return "INSERT OR IGNORE INTO `Workout` (`horseId`,`brisCode`,`workoutTrack`,`raceNumber`,`programNumber`,`time`,`date`,`rank`,`surface`,`distance`,`trackCondition`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void g(SupportSQLiteStatement stmt, Workout value) {
            // Bind positions follow the column list above, from 1 horseId to 11 trackCondition.
            // horseId, raceNumber and date have no null branch; every other field takes q0 when
            // null.
            stmt.Q(1, value.getHorseId());
            if (value.getBrisCode() == null) {
               stmt.q0(2);
            } else {
               stmt.r(2, value.getBrisCode());
            }

            if (value.getWorkoutTrack() == null) {
               stmt.q0(3);
            } else {
               stmt.r(3, value.getWorkoutTrack());
            }

            stmt.Q(4, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.q0(5);
            } else {
               stmt.r(5, value.getProgramNumber());
            }

            if (value.getTime() == null) {
               stmt.q0(6);
            } else {
               stmt.r(6, value.getTime());
            }

            stmt.Q(7, value.getDate());
            if (value.getRank() == null) {
               stmt.q0(8);
            } else {
               stmt.r(8, value.getRank());
            }

            if (value.getSurface() == null) {
               stmt.q0(9);
            } else {
               stmt.r(9, value.getSurface());
            }

            if (value.getDistance() == null) {
               stmt.q0(10);
            } else {
               stmt.r(10, value.getDistance());
            }

            if (value.getTrackCondition() == null) {
               stmt.q0(11);
            } else {
               stmt.r(11, value.getTrackCondition());
            }

         }
      };
      this.__deletionAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
         @Override
         public String d() {
            // SQL "=" is never true against a NULL column. A stored row whose brisCode or
            // programNumber is NULL is therefore not matched here.
            return "DELETE FROM `Workout` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
         }

         @Override
         public void g(SupportSQLiteStatement stmt, Workout value) {
            stmt.Q(1, value.getHorseId());
            if (value.getBrisCode() == null) {
               stmt.q0(2);
            } else {
               stmt.r(2, value.getBrisCode());
            }

            stmt.Q(3, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.q0(4);
            } else {
               stmt.r(4, value.getProgramNumber());
            }

            stmt.Q(5, value.getDate());
         }
      };
      this.__updateAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
         @Override
         public String d() {
            // 16 parameters: 11 for SET in column order, then 5 for the WHERE key. Both halves are
            // read from the same object, so the row is found by the object's current key values.
            // Changing a key field on the object makes the WHERE look for the new key, not the old
            // one. OR ABORT stops the statement on a constraint conflict.
            return "UPDATE OR ABORT `Workout` SET `horseId` = ?,`brisCode` = ?,`workoutTrack` = ?,`raceNumber` = ?,`programNumber` = ?,`time` = ?,`date` = ?,`rank` = ?,`surface` = ?,`distance` = ?,`trackCondition` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
         }

         @Override
         public void g(SupportSQLiteStatement stmt, Workout value) {
            stmt.Q(1, value.getHorseId());
            if (value.getBrisCode() == null) {
               stmt.q0(2);
            } else {
               stmt.r(2, value.getBrisCode());
            }

            if (value.getWorkoutTrack() == null) {
               stmt.q0(3);
            } else {
               stmt.r(3, value.getWorkoutTrack());
            }

            stmt.Q(4, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.q0(5);
            } else {
               stmt.r(5, value.getProgramNumber());
            }

            if (value.getTime() == null) {
               stmt.q0(6);
            } else {
               stmt.r(6, value.getTime());
            }

            stmt.Q(7, value.getDate());
            if (value.getRank() == null) {
               stmt.q0(8);
            } else {
               stmt.r(8, value.getRank());
            }

            if (value.getSurface() == null) {
               stmt.q0(9);
            } else {
               stmt.r(9, value.getSurface());
            }

            if (value.getDistance() == null) {
               stmt.q0(10);
            } else {
               stmt.r(10, value.getDistance());
            }

            if (value.getTrackCondition() == null) {
               stmt.q0(11);
            } else {
               stmt.r(11, value.getTrackCondition());
            }

            // Positions 12 to 16 repeat the key fields for the WHERE clause and must stay in its
            // order: horseId, brisCode, raceNumber, programNumber, date.
            stmt.Q(12, value.getHorseId());
            if (value.getBrisCode() == null) {
               stmt.q0(13);
            } else {
               stmt.r(13, value.getBrisCode());
            }

            stmt.Q(14, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.q0(15);
            } else {
               stmt.r(15, value.getProgramNumber());
            }

            stmt.Q(16, value.getDate());
         }
      };
   }

   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void update(final Workout workout) {
      // d0 is reached only when the adapter call returns normally. H sits in finally so it runs on
      // every path, including a throw from h.
      this.__db.C();
      this.__db.D();

      try {
         this.__updateAdapterOfWorkout.h(workout);
         this.__db.d0();
      } finally {
         this.__db.H();
      }

   }

   @Override
   public Object insertItemsSuspend(final List<? extends Workout> items, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.c(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.D();

            try {
               // Items are written through the update adapter. Its UPDATE changes only rows
               // already present with the same key and never adds a row.
               __updateAdapterOfWorkout.i(items);
               __db.d0();
               Unit result = Unit.INSTANCE;
               return result;
            } finally {
               __db.H();
            }
         }
      }, continuation);
   }

   // Runs the superclass implementation; invoked inside a Room transaction.
   private Object updateListTransactionalBody(final List list, Continuation continuation) {
      return super.insertAllIfMissingSuspend(list, continuation);
   }

   @Override
   public Object insertAllIfMissingSuspend(final List<? extends Workout> list, Continuation<? super Unit> continuation) {
      WorkoutDao_Impl dao = this;
      return RoomDatabaseKt.d(this.__db, (Function1)(new Function1<Continuation<?>, Object>() {
         @Override
         public final Object invoke(Continuation<?> transactionContinuation) {
            return dao.updateListTransactionalBody(list, transactionContinuation);
         }
      }), continuation);
   }

   @Override
   public void insertItems(final List<? extends Workout> workouts) {
      this.__db.C();
      this.__db.D();

      try {
         // Same UPDATE path as insertItemsSuspend: an item with no matching row leaves the table
         // unchanged.
         this.__updateAdapterOfWorkout.i(workouts);
         this.__db.d0();
      } finally {
         this.__db.H();
      }

   }

   @Override
   public List<Long> indexesOf(final List<? extends Workout> workouts) {
      this.__db.C();
      this.__db.D();

      List<Long> ids;
      try {
         // Uses the INSERT OR IGNORE adapter, so a row that conflicts with a stored one is skipped
         // rather than raising.
         ids = this.__insertionAdapterOfWorkout.j(workouts);
         this.__db.d0();
      } finally {
         this.__db.H();
      }

      return ids;
   }

   @Override
   public Object lookupIndices(final List<? extends Workout> workouts, Continuation<? super List<Long>> continuation) {
      return CoroutinesRoom.c(this.__db, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            __db.D();

            List<Long> ids;
            try {
               ids = __insertionAdapterOfWorkout.j(workouts);
               __db.d0();
            } finally {
               __db.H();
            }

            return ids;
         }
      }, continuation);
   }

   @Override
   public long insertAndReturnId(final Workout workout) {
      this.__db.C();
      this.__db.D();

      long id;
      try {
         id = this.__insertionAdapterOfWorkout.i(workout);
         this.__db.d0();
      } finally {
         this.__db.H();
      }

      return id;
   }

   @Override
   public Object updateSuspend(final Workout workout, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.c(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.D();

            try {
               __updateAdapterOfWorkout.h(workout);
               __db.d0();
               Unit result = Unit.INSTANCE;
               return result;
            } finally {
               __db.H();
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<Workout>> observeScratches(final long personId, final String brisCode, final int raceNumber, final String programNumber) {
      // The personId argument is bound to the horseId column.
      final RoomSQLiteQuery query = RoomSQLiteQuery.i("SELECT * From Workout WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?", 4);
      query.Q(1, personId);
      if (brisCode == null) {
         query.q0(2);
      } else {
         query.r(2, brisCode);
      }

      query.Q(3, raceNumber);
      if (programNumber == null) {
         query.q0(4);
      } else {
         query.r(4, programNumber);
      }

      return CoroutinesRoom.a(this.__db, false, new String[]{"Workout"}, new Callable<List<Workout>>() {
         @Override
         protected void finalize() {
            query.N();
         }

         @Override
         public List<Workout> call() throws Exception {
            Cursor cursor = DBUtil.c(__db, query, false, null);

            List<Workout> result;
            try {
               int horseIdIndex = CursorUtil.e(cursor, "horseId");
               int brisCodeIndex = CursorUtil.e(cursor, "brisCode");
               int workoutTrackIndex = CursorUtil.e(cursor, "workoutTrack");
               int raceNumberIndex = CursorUtil.e(cursor, "raceNumber");
               int programNumberIndex = CursorUtil.e(cursor, "programNumber");
               int timeIndex = CursorUtil.e(cursor, "time");
               int dateIndex = CursorUtil.e(cursor, "date");
               int rankIndex = CursorUtil.e(cursor, "rank");
               int surfaceIndex = CursorUtil.e(cursor, "surface");
               int distanceIndex = CursorUtil.e(cursor, "distance");
               int trackConditionIndex = CursorUtil.e(cursor, "trackCondition");
               // Sized from the cursor's row count. With no rows the result is an empty list,
               // never null.
               ArrayList<Workout> workouts = new ArrayList<>(cursor.getCount());

               while(cursor.moveToNext()) {
                  long rowHorseId = cursor.getLong(horseIdIndex);
                  String rowBrisCode;
                  if (cursor.isNull(brisCodeIndex)) {
                     rowBrisCode = null;
                  } else {
                     rowBrisCode = cursor.getString(brisCodeIndex);
                  }

                  String rowWorkoutTrack;
                  if (cursor.isNull(workoutTrackIndex)) {
                     rowWorkoutTrack = null;
                  } else {
                     rowWorkoutTrack = cursor.getString(workoutTrackIndex);
                  }

                  int rowRaceNumber = cursor.getInt(raceNumberIndex);
                  String rowProgramNumber;
                  if (cursor.isNull(programNumberIndex)) {
                     rowProgramNumber = null;
                  } else {
                     rowProgramNumber = cursor.getString(programNumberIndex);
                  }

                  String rowTime;
                  if (cursor.isNull(timeIndex)) {
                     rowTime = null;
                  } else {
                     rowTime = cursor.getString(timeIndex);
                  }

                  long rowDate = cursor.getLong(dateIndex);
                  String rowRank;
                  if (cursor.isNull(rankIndex)) {
                     rowRank = null;
                  } else {
                     rowRank = cursor.getString(rankIndex);
                  }

                  String rowSurface;
                  if (cursor.isNull(surfaceIndex)) {
                     rowSurface = null;
                  } else {
                     rowSurface = cursor.getString(surfaceIndex);
                  }

                  String rowDistance;
                  if (cursor.isNull(distanceIndex)) {
                     rowDistance = null;
                  } else {
                     rowDistance = cursor.getString(distanceIndex);
                  }

                  String rowTrackCondition;
                  if (cursor.isNull(trackConditionIndex)) {
                     rowTrackCondition = null;
                  } else {
                     rowTrackCondition = cursor.getString(trackConditionIndex);
                  }

                  // Argument order must match the Workout constructor: horseId, brisCode,
                  // workoutTrack, raceNumber, programNumber, time, date, rank, surface, distance,
                  // trackCondition.
                  Workout workout = new Workout(rowHorseId, rowBrisCode, rowWorkoutTrack, rowRaceNumber, rowProgramNumber, rowTime, rowDate, rowRank, rowSurface, rowDistance, rowTrackCondition);
                  workouts.add(workout);
               }

               result = workouts;
            } finally {
               // Closed in finally so the cursor is released even when a getter throws.
               cursor.close();
            }

            return result;
         }
      });
   }
}
