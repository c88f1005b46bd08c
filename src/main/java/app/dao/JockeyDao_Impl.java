/*
 * Room data access for the Jockey table, reading and writing JockeyStats objects. The constructor
 * compiles SQL once against the shared RoomDatabase into insert, delete, update and delete-by-date
 * statement holders, and the methods bind values into them and run them. Blocking methods assert
 * they are not inside a suspending transaction and wrap their work in beginTransaction,
 * setTransactionSuccessful and endTransaction; most suspending ones hand the same pattern to
 * CoroutinesRoom.execute as a Callable. Writes that take whole objects go through the UPDATE
 * adapter, writes that return ids go through the INSERT OR IGNORE adapter, and the one read builds
 * a fresh RoomSQLiteQuery on each call.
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

import app.dalteria.DalteriaStats.JockeyStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements the SessionDao overrides against one RoomDatabase; every field is final and set in
 * the constructor, so an instance holds no other state.
 */
public final class JockeyDao_Impl extends SessionDao {
   /**
    * The database every statement and transaction here runs against; each adapter is built with it
    * so they all compile against the same database.
    */
   private final RoomDatabase __db;
   /**
    * INSERT OR IGNORE: a row whose key already exists is skipped without an error, and the id
    * reported for it is -1.
    */
   private final EntityInsertionAdapter<JockeyStats> __insertionAdapterOfJockeyStats;
   private final EntityDeletionOrUpdateAdapter<JockeyStats> __deletionAdapterOfJockeyStats;
   /**
    * UPDATE OR ABORT matched on the four key columns; handle returns how many rows changed, but no
    * caller here reads that count, so updating a row that does not exist passes silently.
    */
   private final EntityDeletionOrUpdateAdapter<JockeyStats> __updateAdapterOfJockeyStats;
   /**
    * One statement reused across calls; deleteByKey borrows it with acquire and hands it back with
    * release, so two callers do not share the same bound argument.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteOldStatement;

   public JockeyDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfJockeyStats = new EntityInsertionAdapter<JockeyStats>(__db) {
         @Override
         public String createQuery() {
            // Seven placeholders in column order; bind below must fill positions 1 to 7 in that
            // same order, so a new column means changing both the SQL and bind.
            return "INSERT OR IGNORE INTO `Jockey` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, JockeyStats value) {
            stmt.bindLong(1, value.getDate());
            // Nullable String fields take bindNull because bindString does not accept null;
            // raceNumber is a primitive and needs no branch.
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

            if (value.getName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getName());
            }

            if (value.getStatsDuration() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getStatsDuration());
            }

            if (value.getRaceDate() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getRaceDate());
            }

         }
      };
      this.__deletionAdapterOfJockeyStats = new EntityDeletionOrUpdateAdapter<JockeyStats>(__db) {
         @Override
         public String createQuery() {
            // The key strings are compared with =, and in SQL NULL = NULL is not true, so an
            // object whose brisCode or programNumber is null matches no row here.
            return "DELETE FROM `Jockey` WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, JockeyStats value) {
            stmt.bindLong(1, value.getDate());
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

         }
      };
      this.__updateAdapterOfJockeyStats = new EntityDeletionOrUpdateAdapter<JockeyStats>(__db) {
         @Override
         public String createQuery() {
            // Positions 1 to 7 carry the new values and 8 to 11 repeat the four key fields for the
            // WHERE clause; because the same object supplies both, the key columns are written
            // back with the values just matched, so this statement cannot move a row to a new key.
            return "UPDATE OR ABORT `Jockey` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, JockeyStats value) {
            stmt.bindLong(1, value.getDate());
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

            if (value.getName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getName());
            }

            if (value.getStatsDuration() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getStatsDuration());
            }

            if (value.getRaceDate() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getRaceDate());
            }

            // Second copy of the key starts here, filling WHERE placeholders 8 to 11 from the same
            // getters used for 1 to 4.
            stmt.bindLong(8, value.getDate());
            if (value.getBrisCode() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getBrisCode());
            }

            stmt.bindLong(10, value.getRaceNumber());
            if (value.getProgramNumber() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getProgramNumber());
            }

         }
      };
      this.__preparedStmtOfDeleteOldStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes every row whose raceDate differs from the bound value; rows whose raceDate
            // is NULL stay, since NULL <> x is not true in SQL.
            return "DELETE FROM Jockey WHERE raceDate <> ?";
         }
      };
   }

   /**
    * Reports no type converters; every column here maps straight to a long, int or String.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insertItem(final JockeyStats jockeyStats) {
      // setTransactionSuccessful runs only when handle returns normally. endTransaction stays in
      // finally so it runs even when the update throws.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Updates the single row matching this object's key; if none matches, nothing changes and
         // no error is raised.
         this.__updateAdapterOfJockeyStats.handle(jockeyStats);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   // Runs the superclass implementation; invoked inside a Room transaction.
   private Object updateTransactionalBody(final JockeyStats jockeyStats, Continuation continuation) {
      // Passing the continuation that withTransaction supplies, not the caller's, keeps the
      // superclass call inside the transaction opened below.
      return super.insertIfMissingSuspend(jockeyStats, continuation);
   }

   @Override
   public Object insertIfMissingSuspend(final JockeyStats jockeyStats, Continuation<? super Unit> continuation) {
      JockeyDao_Impl dao = this;
      // withTransaction runs the lambda in one transaction, committing when it completes and
      // rolling back if it throws; the raw Function1 cast lets the Java anonymous class stand in
      // for the Kotlin suspend block.
      return RoomDatabaseKt.withTransaction(this.__db, (Function1)(new Function1<Continuation<?>, Object>() {
         @Override
         public final Object invoke(Continuation<?> transactionContinuation) {
            return dao.updateTransactionalBody(jockeyStats, transactionContinuation);
         }
      }), continuation);
   }

   @Override
   public List<Long> indexesOf(final List<? extends JockeyStats> jockeyStats) {
      // Throws if called from inside a suspending withTransaction block, instead of opening a
      // blocking transaction on a thread that may not own that one.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      List<Long> ids;
      try {
         // Ids come back in input order, with -1 where INSERT OR IGNORE skipped an existing key;
         // for input [a, b] where b already exists the result is [rowid of a, -1], and empty input
         // gives an empty list.
         ids = this.__insertionAdapterOfJockeyStats.insertAndReturnIdsList(jockeyStats);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return ids;
   }

   @Override
   public Object lookupIndices(final List<? extends JockeyStats> jockeyStats, Continuation<? super List<Long>> continuation) {
      // The true flag marks the work as transactional, so CoroutinesRoom runs the Callable on
      // Room's transaction executor and suspends the caller until it finishes.
      return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() throws Exception {
            __db.beginTransaction();

            List<Long> ids;
            try {
               ids = __insertionAdapterOfJockeyStats.insertAndReturnIdsList(jockeyStats);
               __db.setTransactionSuccessful();
            } finally {
               __db.endTransaction();
            }

            return ids;
         }
      }, continuation);
   }

   @Override
   public Object insertItemsSuspend(final List<? extends JockeyStats> jockeyStats, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();

            try {
               // Runs the UPDATE once per element inside this single transaction, so a throw on
               // any element rolls back the updates to the ones before it.
               __updateAdapterOfJockeyStats.handleMultiple(jockeyStats);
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
   public void insertItems(final List<? extends JockeyStats> jockeys) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Same per-element update as insertItemsSuspend, but blocking on the calling thread.
         this.__updateAdapterOfJockeyStats.handleMultiple(jockeys);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public Object deleteByKey(final String key, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement from acquire() is filled before beginTransaction() and passed back to
            // release() in finally, after endTransaction(). This happens on every path, including a
            // throw from executeUpdateDelete().
            SupportSQLiteStatement statement = __preparedStmtOfDeleteOldStatement.acquire();
            String value = key;
            // A null key binds NULL, and raceDate <> NULL is never true, so that call deletes
            // nothing.
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            __db.beginTransaction();

            try {
               // The count of deleted rows is dropped; callers get Unit whatever was removed.
               statement.executeUpdateDelete();
               __db.setTransactionSuccessful();
               Unit result = Unit.INSTANCE;
               return result;
            } finally {
               __db.endTransaction();
               __preparedStmtOfDeleteOldStatement.release(statement);
            }

         }
      }, continuation);
   }

   @Override
   public Object findByKeys(final long personId, final String brisCode, final int raceNumber, final String programNumber, final String raceDate, Continuation<? super JockeyStats> continuation) {
      // A new query object for five arguments is made on each call; it is released in the
      // Callable's finally, so it lives until the read runs, not just until this method returns.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Jockey WHERE personId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?", 5);
      query.bindLong(1, personId);
      // Binding NULL makes the = comparison against NULL, so when brisCode, programNumber or
      // raceDate is null no row matches and the result is null.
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

      if (raceDate == null) {
         query.bindNull(5);
      } else {
         query.bindString(5, raceDate);
      }

      // Lets CoroutinesRoom cancel the running query when the calling coroutine is cancelled.
      final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // false: a plain read, run outside a transaction.
      return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<JockeyStats>() {
         @Override
         public JockeyStats call() throws Exception {
            Cursor cursor = DBUtil.query(__db, query, false, null);

            JockeyStats result;
            try {
               // Columns are looked up by name, so a renamed or missing column throws
               // IllegalArgumentException before any row is read instead of reading the wrong
               // field.
               int personIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personId");
               int brisCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
               int raceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
               int programNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "programNumber");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int statsDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statsDuration");
               int raceDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raceDate");
               JockeyStats found = null;
               // Only the first row is read; further matches are ignored, and when nothing matches
               // found stays null and that is what the caller receives.
               if (cursor.moveToFirst()) {
                  long rowPersonId = cursor.getLong(personIdIndex);
                  String rowBrisCode;
                  if (cursor.isNull(brisCodeIndex)) {
                     rowBrisCode = null;
                  } else {
                     rowBrisCode = cursor.getString(brisCodeIndex);
                  }

                  int rowRaceNumber = cursor.getInt(raceNumberIndex);
                  String rowProgramNumber;
                  if (cursor.isNull(programNumberIndex)) {
                     rowProgramNumber = null;
                  } else {
                     rowProgramNumber = cursor.getString(programNumberIndex);
                  }

                  String rowName;
                  if (cursor.isNull(nameIndex)) {
                     rowName = null;
                  } else {
                     rowName = cursor.getString(nameIndex);
                  }

                  String rowStatsDuration;
                  if (cursor.isNull(statsDurationIndex)) {
                     rowStatsDuration = null;
                  } else {
                     rowStatsDuration = cursor.getString(statsDurationIndex);
                  }

                  String rowRaceDate;
                  if (cursor.isNull(raceDateIndex)) {
                     rowRaceDate = null;
                  } else {
                     rowRaceDate = cursor.getString(raceDateIndex);
                  }

                  // Argument order follows the column order read above, from personId through
                  // raceDate.
                  found = new JockeyStats(rowPersonId, rowBrisCode, rowRaceNumber, rowProgramNumber, rowName, rowStatsDuration, rowRaceDate);
               }

               result = found;
            } finally {
               // Closing the cursor before releasing the query means the query's bound arguments
               // are recycled only after the read is finished, on every path including a throw.
               cursor.close();
               query.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public long indexOf(final JockeyStats jockeyStats) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long id;
      try {
         // Returns the new rowid, or -1 when INSERT OR IGNORE skipped the row because its key
         // already exists.
         id = this.__insertionAdapterOfJockeyStats.insertAndReturnId(jockeyStats);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return id;
   }

   @Override
   public Object insertItemSuspend(final JockeyStats jockeyStats, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();

            try {
               // Same single-row update as insertItem, run on Room's transaction executor instead
               // of the calling thread.
               __updateAdapterOfJockeyStats.handle(jockeyStats);
               __db.setTransactionSuccessful();
               Unit result = Unit.INSTANCE;
               return result;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   // BaseDao's updateItem is the same single-row update as insertItemSuspend.
   @Override
   public Object updateItem(final JockeyStats item, final Continuation<? super Unit> $completion) {
      return insertItemSuspend(item, $completion);
   }
}
