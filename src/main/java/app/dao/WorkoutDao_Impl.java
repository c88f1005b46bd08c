/*
 * Room data access for the Workout table, storing and reading Workout objects keyed on horseId,
 * brisCode, raceNumber, programNumber and date. The constructor compiles insert, delete and update
 * statements once on the shared RoomDatabase, and the methods bind Workout fields into them inside
 * a transaction. Blocking methods assert they are not inside a suspending transaction before
 * opening their own; most suspending ones run the same begin, setTransactionSuccessful and end
 * steps through CoroutinesRoom.execute. Object writes use the UPDATE adapter, id-returning writes
 * use the INSERT OR IGNORE adapter, and observeScratches returns a Flow that re-queries whenever
 * the Workout table changes.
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
 * Implements the ScratchDao overrides against one RoomDatabase; all fields are final and set in
 * the constructor, so the only state is the compiled statements.
 */
public final class WorkoutDao_Impl extends ScratchDao {
   private final RoomDatabase __db;
   /**
    * INSERT OR IGNORE over all eleven columns: a Workout whose key already exists is skipped
    * without an error and reported with id -1.
    */
   private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;
   private final EntityDeletionOrUpdateAdapter<Workout> __deletionAdapterOfWorkout;
   /**
    * UPDATE OR ABORT matched on the five key columns; the number of rows changed is not read by
    * any caller here, so an update that matches nothing passes silently.
    */
   private final EntityDeletionOrUpdateAdapter<Workout> __updateAdapterOfWorkout;

   public WorkoutDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `Workout` (`horseId`,`brisCode`,`workoutTrack`,`raceNumber`,`programNumber`,`time`,`date`,`rank`,`surface`,`distance`,`trackCondition`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Workout value) {
            // Bind positions follow the column list above, from 1 horseId to 11 trackCondition.
            // horseId, raceNumber and date have no null branch; every other field takes bindNull
            // when null.
            stmt.bindLong(1, value.getHorseId());
            if (value.getBrisCode() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getBrisCode());
            }

            if (value.getWorkoutTrack() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getWorkoutTrack());
            }

            stmt.bindLong(4, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getProgramNumber());
            }

            if (value.getTime() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getTime());
            }

            stmt.bindLong(7, value.getDate());
            if (value.getRank() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getRank());
            }

            if (value.getSurface() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getSurface());
            }

            if (value.getDistance() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getDistance());
            }

            if (value.getTrackCondition() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getTrackCondition());
            }

         }
      };
      this.__deletionAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
         @Override
         public String createQuery() {
            // Five key columns, date included; brisCode and programNumber are compared with =, so
            // an object with either one null matches no row, since NULL = NULL is not true in SQL.
            return "DELETE FROM `Workout` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Workout value) {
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
         }
      };
      this.__updateAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
         @Override
         public String createQuery() {
            // Positions 1 to 11 carry the new values and 12 to 16 repeat the five key fields for
            // the WHERE clause, both from the same object, so the key columns are rewritten with
            // the values just matched and the row cannot change key this way.
            return "UPDATE OR ABORT `Workout` SET `horseId` = ?,`brisCode` = ?,`workoutTrack` = ?,`raceNumber` = ?,`programNumber` = ?,`time` = ?,`date` = ?,`rank` = ?,`surface` = ?,`distance` = ?,`trackCondition` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Workout value) {
            stmt.bindLong(1, value.getHorseId());
            if (value.getBrisCode() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getBrisCode());
            }

            if (value.getWorkoutTrack() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getWorkoutTrack());
            }

            stmt.bindLong(4, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getProgramNumber());
            }

            if (value.getTime() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getTime());
            }

            stmt.bindLong(7, value.getDate());
            if (value.getRank() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getRank());
            }

            if (value.getSurface() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getSurface());
            }

            if (value.getDistance() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.getDistance());
            }

            if (value.getTrackCondition() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getTrackCondition());
            }

            // Second copy of the key for WHERE placeholders 12 to 16, taken from the same getters
            // as positions 1, 2, 4, 5 and 7.
            stmt.bindLong(12, value.getHorseId());
            if (value.getBrisCode() == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.getBrisCode());
            }

            stmt.bindLong(14, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.getProgramNumber());
            }

            stmt.bindLong(16, value.getDate());
         }
      };
   }

   /**
    * Reports no type converters; every column maps directly to a long, int or String.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insertItem(final Workout workout) {
      // setTransactionSuccessful is reached only when the adapter call returns normally.
      // endTransaction sits in finally so it runs on every path, including a throw from handle.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Updates the one row matching this workout's five key fields; if none matches, nothing
         // changes.
         this.__updateAdapterOfWorkout.handle(workout);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public Object insertItemsSuspend(final List<? extends Workout> items, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();

            try {
               // One UPDATE per element, all in this transaction, so a throw on any element rolls
               // back the earlier ones and none are kept.
               __updateAdapterOfWorkout.handleMultiple(items);
               __db.setTransactionSuccessful();
               Unit result = Unit.INSTANCE;
               return result;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   // Runs the superclass implementation; invoked inside a Room transaction.
   private Object updateListTransactionalBody(final List list, Continuation continuation) {
      // The continuation here is the one withTransaction supplies, which keeps the superclass call
      // inside the transaction opened below.
      return super.insertAllIfMissingSuspend(list, continuation);
   }

   @Override
   public Object insertAllIfMissingSuspend(final List<? extends Workout> list, Continuation<? super Unit> continuation) {
      WorkoutDao_Impl dao = this;
      // withTransaction commits when the lambda completes and rolls back if it throws; the raw
      // Function1 cast lets this Java anonymous class stand in for the Kotlin suspend block.
      return RoomDatabaseKt.withTransaction(this.__db, (Function1)(new Function1<Continuation<?>, Object>() {
         @Override
         public final Object invoke(Continuation<?> transactionContinuation) {
            return dao.updateListTransactionalBody(list, transactionContinuation);
         }
      }), continuation);
   }

   @Override
   public void insertItems(final List<? extends Workout> workouts) {
      // Throws if called from inside a suspending withTransaction block, rather than starting a
      // blocking transaction there.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Same per-element update as insertItemsSuspend, but run on the calling thread.
         this.__updateAdapterOfWorkout.handleMultiple(workouts);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public List<Long> indexesOf(final List<? extends Workout> workouts) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List<Long> ids;
      try {
         // Ids follow input order, with -1 at each position whose key already existed; for [w1,
         // w2] where w1 is already stored the result is [-1, rowid of w2].
         ids = this.__insertionAdapterOfWorkout.insertAndReturnIdsList(workouts);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return ids;
   }

   @Override
   public Object lookupIndices(final List<? extends Workout> workouts, Continuation<? super List<Long>> continuation) {
      // The true flag runs the Callable on Room's transaction executor and suspends the caller
      // until it returns the id list.
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            __db.beginTransaction();

            List<Long> ids;
            try {
               ids = __insertionAdapterOfWorkout.insertAndReturnIdsList(workouts);
               __db.setTransactionSuccessful();
            } finally {
               __db.endTransaction();
            }

            return ids;
         }
      }, continuation);
   }

   @Override
   public long indexOf(final Workout workout) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long id;
      try {
         // Returns the new rowid, or -1 when the row was skipped because its key exists.
         id = this.__insertionAdapterOfWorkout.insertAndReturnId(workout);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return id;
   }

   @Override
   public Object insertItemSuspend(final Workout workout, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();

            try {
               // Same single-row update as insertItem, moved off the caller's thread.
               __updateAdapterOfWorkout.handle(workout);
               __db.setTransactionSuccessful();
               Unit result = Unit.INSTANCE;
               return result;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<Workout>> observeScratches(final long personId, final String brisCode, final int raceNumber, final String programNumber) {
      // The personId argument is bound to the horseId column; date is not part of the filter, so
      // every stored date for this horse and entry is returned.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * From Workout WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?", 4);
      query.bindLong(1, personId);
      // A null brisCode or programNumber binds NULL, which = never matches, so the Flow then emits
      // only empty lists.
      if (brisCode == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, brisCode);
      }

      query.bindLong(3, raceNumber);
      if (programNumber == null) {
         query.bindNull(4);
      } else {
         query.bindString(4, programNumber);
      }

      // createFlow watches the Workout table and re-runs call() after each change to it, emitting
      // a new list each time; the query is therefore not released after a read but kept until the
      // Callable is finalized.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"Workout"}, new Callable<List<Workout>>() {
         @Override
         protected void finalize() {
            query.release();
         }

         @Override
         public List<Workout> call() throws Exception {
            // Each run opens a new cursor over the same bound query, so every emission reflects
            // the table as it is at that moment.
            Cursor cursor = DBUtil.query(__db, query, false, null);

            List<Workout> result;
            try {
               // Columns are looked up by name, so a missing column throws
               // IllegalArgumentException before any row is read.
               int horseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horseId");
               int brisCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
               int workoutTrackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workoutTrack");
               int raceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
               int programNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programNumber");
               int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
               int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
               int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
               int surfaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surface");
               int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
               int trackConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trackCondition");
               // Sized from the row count so the list does not grow while filling.
               ArrayList<Workout> workouts = new ArrayList<>(cursor.getCount());

               // moveToNext starts before the first row; an empty result skips the loop and yields
               // an empty list, never null.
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

                  // date, like horseId and raceNumber, is read as a primitive with no null branch,
                  // matching how the adapters bind it.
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

                  // Argument order follows the column order read above, horseId through
                  // trackCondition.
                  Workout workout = new Workout(rowHorseId, rowBrisCode, rowWorkoutTrack, rowRaceNumber, rowProgramNumber, rowTime, rowDate, rowRank, rowSurface, rowDistance, rowTrackCondition);
                  workouts.add(workout);
               }

               result = workouts;
            } finally {
               // Only the cursor is closed here; the query must stay bound for the Flow's later
               // re-runs.
               cursor.close();
            }

            return result;
         }
      });
   }

   // BaseDao's updateItem is the same single-row update as insertItemSuspend.
   @Override
   public Object updateItem(final Workout item, final Continuation<? super Unit> $completion) {
      return insertItemSuspend(item, $completion);
   }
}
