/*
 * Stores and reads AccountTransaction rows in one SQLite table through Room, turning each entity
 * into 29 bound columns on the way in and rebuilding it column by column on the way out. The
 * constructor builds an insert adapter, two adapters keyed on transactionId and three shared
 * delete statements, and the write methods later borrow these and bracket the work in begin,
 * setTransactionSuccessful and endTransaction (insertAllIfMissingSuspend uses withTransaction
 * instead). Blocking writes first assert they are not inside a suspending transaction, while the
 * suspend forms hand the same work to CoroutinesRoom.execute along with a Continuation. Reads come
 * back as paged DataSource factories, as Flows that re-query whenever the table changes, or as a
 * single suspend lookup by transactionId. Money fields are stored as text through
 * BigDecimalConverter, the bet type as a code through BetTypeConverter, the track type as an
 * integer through TrackTypeConverter, and booleans as 1 or 0.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import account.history.AccountTransaction;
import app.converters.BetTypeConverter;
import app.converters.BigDecimalConverter;
import app.converters.TrackTypeConverter;

import com.zalrolin.android.data.enums.BetTypes;
import com.zalrolin.android.data.enums.TrackType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class AccountTransactionDao extends TrackDao {
  /**
   * Shared by every adapter, statement and query built in the constructor and by each method
   * below. Its beginTransaction, setTransactionSuccessful and endTransaction calls bracket the
   * writes, so a write that throws part way leaves the table as it was before the call instead of
   * half applied.
   */
  private final RoomDatabase database;

  /**
   * Runs INSERT OR IGNORE, so an entity whose key already exists is skipped instead of replacing
   * the stored row. indexOf, indexesOf and lookupIndices write through this adapter and report row
   * ids back, with -1 standing for an entity that was skipped.
   */
  private final EntityInsertionAdapter<AccountTransaction> insertionAdapter;

  /**
   * Deletes by transactionId alone; only that one field of the passed entity is bound, so the
   * other 28 fields do not influence which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<AccountTransaction> deletionAdapter;

  /**
   * Rewrites all 29 columns of the row whose transactionId equals the entity's own. insertItem,
   * insertItems, insertItemSuspend and insertItemsSuspend write through this adapter, and
   * updateItem reaches it by way of insertItemSuspend, so changing this SQL changes all five
   * methods at once.
   */
  private final EntityDeletionOrUpdateAdapter<AccountTransaction> updateAdapter;

  /**
   * A SharedSQLiteStatement compiles its SQL once and lends the compiled statement out through
   * acquire and release; each method below that uses one releases it in a finally block so the
   * cached statement can be handed out again. This one backs clearTable.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Backs deleteById and takes one long parameter, which its SQL compares against transactionDate.
   */
  private final SharedSQLiteStatement deleteBeforeDateStatement;

  /**
   * Backs deleteAll and takes no parameters, since both of its filter values are written into the
   * SQL text itself.
   */
  private final SharedSQLiteStatement deleteTodaysWagersStatement;

  /**
   * Only builds objects here; no SQL runs until a method below uses one of the adapters or
   * statements, and it is then that Room asks the matching createQuery for its text and compiles
   * it.
   */
  public AccountTransactionDao(RoomDatabase __db) {
    this.database = __db;
    // The anonymous subclass supplies just the SQL and the per-entity binding;
    // EntityInsertionAdapter itself acquires the compiled statement, calls bind, executes it for
    // each entity and releases it again.
    this.insertionAdapter = new EntityInsertionAdapter<AccountTransaction>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 29 placeholders are matched by position to the bind indices that
        // follow, so adding, removing or reordering a column means changing this SQL, every bind
        // index after the change, the update adapter and each row mapper together. For example,
        // amount is the ninth column and is bound at index 9.
        return "INSERT OR IGNORE INTO `AccountTransaction` (`transactionId`,`transactionType`,`serverTransactionType`,`serverTransactionId`,`atabCode`,`raceNumber`,`title`,`subTitle`,`amount`,`wagerAmount`,`status`,`pending`,`isTodaysTransactions`,`transactionDate`,`eventDate`,`dateFetched`,`runners`,`displayRunners`,`betType`,`brisCode`,`trackType`,`trackName`,`wagerTotal`,`refundAmount`,`payout`,`frozenWager`,`nextPage`,`futureWager`,`payoutTrackBrisCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Receives a statement the adapter has already compiled and fills all 29 placeholders from
      // one entity before the adapter executes it; when a list is inserted, the adapter calls this
      // once per entity on the same statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, AccountTransaction value) {
        // Reference-typed fields are checked one by one: a null getter result is bound as SQL
        // NULL, anything else with the typed bind call, so reading the row back through the isNull
        // checks in the mappers restores the same null instead of an empty string or zero.
        if (value.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransactionId());
        }
        if (value.getTransactionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransactionType());
        }
        if (value.getServerTransactionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerTransactionType());
        }
        if (value.getServerTransactionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerTransactionId());
        }
        if (value.getAtabCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAtabCode());
        }
        // raceNumber is a nullable Integer that is widened to long for bindLong; the mappers read
        // it back with getInt into an Integer, which returns the same value because it started out
        // as an int.
        if (value.getRaceNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRaceNumber());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubTitle());
        }
        // Money columns go through BigDecimalConverter.format and are stored as text. The null
        // check is made on the formatted string rather than on the amount itself, so whatever
        // format returns for a null amount decides whether the column ends up holding NULL or some
        // text.
        final String _tmp = BigDecimalConverter.format(value.getAmount());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = BigDecimalConverter.format(value.getWagerAmount());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        // Primitive booleans have no null case and are stored as 1 for true and 0 for false; the
        // mappers turn any non-zero value back into true, and the SQL filters on these columns
        // compare against the literals 1 and 0.
        final int _tmp_2 = value.getPending() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3 = value.isTodaysTransactions() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // transactionDate is a primitive long and is always bound; pagingSource,
        // pagingSourceRange, deleteBeforeDateStatement and every ORDER BY clause in this class
        // compare or sort on this number.
        stmt.bindLong(14, value.getTransactionDate());
        if (value.getEventDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventDate());
        }
        stmt.bindLong(16, value.getDateFetched());
        if (value.getRunners() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRunners());
        }
        if (value.getDisplayRunners() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDisplayRunners());
        }
        // The bet type is stored as the code string BetTypeConverter.toCode returns; a null code
        // becomes SQL NULL, and on the way out BetTypeConverter.fromCode receives either that null
        // or the stored code and turns it back into a BetTypes value.
        final String _tmp_4 = BetTypeConverter.toCode(value.getBetType());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        if (value.getBrisCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBrisCode());
        }
        // trackType has no null branch: the int returned by TrackTypeConverter.toInt is bound
        // directly, and the mappers read it with getInt and hand it to TrackTypeConverter.fromInt
        // without an isNull check.
        stmt.bindLong(21, TrackTypeConverter.toInt(value.getTrackType()));
        if (value.getTrackName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTrackName());
        }
        final String _tmp_5 = BigDecimalConverter.format(value.getWagerTotal());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        final String _tmp_6 = BigDecimalConverter.format(value.getRefundAmount());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        final String _tmp_7 = BigDecimalConverter.format(value.getPayout());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        final int _tmp_8 = value.getFrozenWager() ? 1 : 0;
        stmt.bindLong(26, _tmp_8);
        // nextPage is a nullable Integer stored the same way as raceNumber, so a missing page
        // number reads back as null rather than as a number.
        if (value.getNextPage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getNextPage());
        }
        final int _tmp_9 = value.getFutureWager() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        // payoutTrackBrisCode fills placeholder 29, the last one in the INSERT list, which keeps
        // the binding in step with the column list above.
        if (value.getPayoutTrackBrisCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPayoutTrackBrisCode());
        }
      }
    };
    // Uses the same transactionId binding as the other adapters, with a single placeholder. A null
    // id binds NULL, and a comparison of the form transactionId = NULL is never true in SQL, so
    // such an entity deletes nothing.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AccountTransaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AccountTransaction` WHERE `transactionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountTransaction value) {
        if (value.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransactionId());
        }
      }
    };
    // handle and handleMultiple on this adapter run the UPDATE once per entity and add up the
    // number of rows each run changed, returning that total as an int.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AccountTransaction>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation and throws; each caller
        // here has not yet reached setTransactionSuccessful at that point, so its endTransaction
        // rolls the whole transaction back. A transactionId that matches no row is not an error:
        // the statement simply changes zero rows and the call returns normally.
        return "UPDATE OR ABORT `AccountTransaction` SET `transactionId` = ?,`transactionType` = ?,`serverTransactionType` = ?,`serverTransactionId` = ?,`atabCode` = ?,`raceNumber` = ?,`title` = ?,`subTitle` = ?,`amount` = ?,`wagerAmount` = ?,`status` = ?,`pending` = ?,`isTodaysTransactions` = ?,`transactionDate` = ?,`eventDate` = ?,`dateFetched` = ?,`runners` = ?,`displayRunners` = ?,`betType` = ?,`brisCode` = ?,`trackType` = ?,`trackName` = ?,`wagerTotal` = ?,`refundAmount` = ?,`payout` = ?,`frozenWager` = ?,`nextPage` = ?,`futureWager` = ?,`payoutTrackBrisCode` = ? WHERE `transactionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountTransaction value) {
        // Placeholders 1 to 29 repeat the insert adapter's binding exactly, field for field and in
        // the same order, so the two bind methods and the two SQL strings have to change together.
        if (value.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransactionId());
        }
        if (value.getTransactionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransactionType());
        }
        if (value.getServerTransactionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerTransactionType());
        }
        if (value.getServerTransactionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerTransactionId());
        }
        if (value.getAtabCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAtabCode());
        }
        if (value.getRaceNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRaceNumber());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubTitle());
        }
        final String _tmp = BigDecimalConverter.format(value.getAmount());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = BigDecimalConverter.format(value.getWagerAmount());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        final int _tmp_2 = value.getPending() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3 = value.isTodaysTransactions() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        stmt.bindLong(14, value.getTransactionDate());
        if (value.getEventDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventDate());
        }
        stmt.bindLong(16, value.getDateFetched());
        if (value.getRunners() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRunners());
        }
        if (value.getDisplayRunners() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDisplayRunners());
        }
        final String _tmp_4 = BetTypeConverter.toCode(value.getBetType());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        if (value.getBrisCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBrisCode());
        }
        // Same unconditional integer bind for trackType as in the insert adapter, with no NULL
        // case.
        stmt.bindLong(21, TrackTypeConverter.toInt(value.getTrackType()));
        if (value.getTrackName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTrackName());
        }
        final String _tmp_5 = BigDecimalConverter.format(value.getWagerTotal());
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        final String _tmp_6 = BigDecimalConverter.format(value.getRefundAmount());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        final String _tmp_7 = BigDecimalConverter.format(value.getPayout());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        final int _tmp_8 = value.getFrozenWager() ? 1 : 0;
        stmt.bindLong(26, _tmp_8);
        if (value.getNextPage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getNextPage());
        }
        final int _tmp_9 = value.getFutureWager() ? 1 : 0;
        stmt.bindLong(28, _tmp_9);
        if (value.getPayoutTrackBrisCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPayoutTrackBrisCode());
        }
        // Placeholder 30 is the WHERE key and gets the same transactionId as placeholder 1, so the
        // SET never moves a row to a new id: for an entity with id "T1" both placeholders receive
        // "T1" and only that row is rewritten. A null id binds NULL here and matches no row.
        if (value.getTransactionId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTransactionId());
        }
      }
    };
    // No WHERE clause, so executing this statement removes every row of the table, whatever its
    // type, date or flags.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountTransaction";
        return _query;
      }
    };
    // Deletes rows dated strictly before the bound value: with 1000 bound, a row dated 999 is
    // removed and a row dated exactly 1000 stays in the table.
    this.deleteBeforeDateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountTransaction WHERE transactionDate < ?";
        return _query;
      }
    };
    // Filters on the literal type 'wager' together with the today flag stored as 1, so wagers
    // whose flag is 0 and rows of every other transaction type stay in the table.
    this.deleteTodaysWagersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccountTransaction WHERE transactionType = 'wager' AND isTodaysTransactions = 1";
        return _query;
      }
    };
  }

  /**
   * Reports no converter instances for Room to supply; the conversions in this class are static
   * calls into BigDecimalConverter, BetTypeConverter and TrackTypeConverter, made directly inside
   * the bind methods and the row mappers.
   */
  public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

  /**
   * {@inheritDoc}.
   */
  @Override
  public long indexOf(AccountTransaction entity) {
    // Holds the row id from insertAndReturnId: the new row's id when the insert succeeded, or -1
    // when INSERT OR IGNORE skipped the entity because its key already exists.
    long __result;
    // Throws when called from inside a suspending transaction opened with withTransaction;
    // blocking writes such as this one are meant to run on a thread outside such a transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __result = insertionAdapter.insertAndReturnId(entity);
      // Marks the transaction for commit only after the insert has returned; if insertAndReturnId
      // throws, this line is skipped and endTransaction in the finally block rolls the insert back
      // before the exception leaves the method.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    // Returned after endTransaction, so the id reaches the caller only once the transaction has
    // ended and the insert is committed.
    return __result;
  }

  @Override
  public Object insertItemSuspend(final AccountTransaction entity,
      Continuation<? super Unit> continuation) {
    // CoroutinesRoom.execute with inTransaction true runs the Callable on Room's transaction
    // executor, or directly in the current transaction's context when already inside a
    // withTransaction block, and resumes the continuation with the Callable's result. The Object
    // this method returns is the value of that suspend call as seen from Java.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit begin and end inside the Callable make the UPDATE a unit of its own, so an
        // abort rolls back cleanly in the same way as in the blocking insertItem.
        database.beginTransaction();
        try {
          // handle binds the entity into updateAdapter's UPDATE and runs it; the changed-row count
          // it returns is dropped here, so the caller is not told whether a row with that
          // transactionId existed.
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          // Unit.INSTANCE is the value a Kotlin suspend function returning Unit produces.
          // Returning it from inside try means setTransactionSuccessful has already run by the
          // time the finally block ends the transaction and commits.
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertItem(AccountTransaction entity) {
    // Same steps as insertItemSuspend but on the caller's own thread, so the call blocks until the
    // update has been committed or rolled back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> indexesOf(List<? extends AccountTransaction> entityList) {
    // Filled from insertAndReturnIdsList, which returns one id per input entity in input order;
    // for [A, B, C] where B's key already exists, the result is [id of A, -1, id of C]. An empty
    // input list gives an empty result and commits an empty transaction.
    List<Long> __result;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All inserts of the list share this one transaction, so an exception on any entity also
      // rolls back the entities inserted before it.
      __result = insertionAdapter.insertAndReturnIdsList(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return __result;
  }

  @Override
  public Object lookupIndices(final List<? extends AccountTransaction> entityList,
      Continuation<? super List<Long>> continuation) {
    // Suspend form of indexesOf: the same list insert and the same id list, run through
    // CoroutinesRoom.execute on the transaction executor instead of the calling thread.
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(entityList);
          database.setTransactionSuccessful();
          // _result is returned from inside try, so the ids reach the caller only after
          // setTransactionSuccessful has run and the finally block has ended the transaction.
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends AccountTransaction> entityList,
      Continuation<? super Unit> continuation) {
    // Suspend form of insertItems: every entity in the list is applied through updateAdapter
    // inside one transaction on Room's transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity in list order; if one run aborts, the
          // exception skips setTransactionSuccessful and the updates already applied for earlier
          // entities in the list are rolled back too.
          updateAdapter.handleMultiple(entityList);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Calls the inherited implementation so it can run inside withTransaction.
  private Object upsertTransactionsInTransaction(List transactions,
      Continuation continuation) {
    // The super call binds statically to TrackDao's insertAllIfMissingSuspend; the same call
    // without super would dispatch to the override below, which would open another withTransaction
    // and call this helper again without end.
    return super.insertAllIfMissingSuspend(transactions, continuation);
  }

  @Override
  public Object insertAllIfMissingSuspend(
      final List<? extends AccountTransaction> transactions,
      Continuation<? super Unit> continuation) {
    // RoomDatabaseKt.withTransaction opens one transaction, runs the lambda as a suspend block,
    // and commits when the block completes or rolls back if it throws. The lambda's own
    // continuation, not the outer one, is passed on, so the inherited code runs inside the
    // transaction's coroutine context and its database calls join that transaction.
    return RoomDatabaseKt.withTransaction(database, (transactionContinuation) -> upsertTransactionsInTransaction(transactions, transactionContinuation), continuation);
  }

  @Override
  public void insertItems(List<? extends AccountTransaction> items) {
    // Blocking form of insertItemsSuspend; the assert keeps it from being called inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One UPDATE per item, all inside this transaction, so the list is applied as a whole or not
      // at all.
      updateAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object clearTable(Continuation<? super Unit> continuation) {
    // Empties the table through deleteAllStatement, following the same acquire, transaction,
    // execute and release sequence used by deleteById and deleteAll.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, so it is taken before the transaction
        // starts and has to be handed back in the finally block even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed; the count is not passed on,
          // and running it on an already empty table simply removes zero rows.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // release comes after endTransaction, so the cached statement becomes available to the
          // next caller only once this transaction has ended.
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteById(final long id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire-then-release pattern as clearTable, with the statement's single parameter
        // bound before the transaction starts.
        final SupportSQLiteStatement _stmt = deleteBeforeDateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released in finally whether or not executeUpdateDelete threw, so the next call can
          // reuse the cached compiled statement instead of having a fresh one compiled.
          deleteBeforeDateStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    // Runs deleteTodaysWagersStatement in a transaction on Room's transaction executor; its filter
    // is fixed in the SQL text, so nothing is bound before execution.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteTodaysWagersStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // As in clearTable, the statement goes back only after endTransaction, on both the
          // normal and the exception path.
          deleteTodaysWagersStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The factory captures one bound query, and each DataSource it creates reruns that query page by
   * page. With maxTransactionDate 1000, rows dated 1000 and earlier are included and later rows
   * are left out.
   */
  @Override
  public DataSource.Factory<Integer, AccountTransaction> pagingSource(final long maxTransactionDate) {
    // Rows are ordered first by the today flag, then by pending, then newest date first. Example:
    // rows (today 1, pending 0, date 500), (today 1, pending 1, date 300) and (today 0, pending 1,
    // date 900) come out as the date-300 row, then the date-500 row, then the date-900 row.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionDate <= ? ORDER BY isTodaysTransactions DESC, pending DESC, transactionDate DESC";
    // acquire takes a pooled query object with room for one argument; it is not released here,
    // because every DataSource the factory creates reuses it for as long as the factory is in use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxTransactionDate);
    return new DataSource.Factory<Integer, AccountTransaction>() {
      @Override
      public LimitOffsetDataSource<AccountTransaction> create() {
        // LimitOffsetDataSource wraps the query with LIMIT and OFFSET for each page, runs outside
        // a transaction (the false), registers its table observer at once (the true), and
        // invalidates itself when the AccountTransaction table changes, after which the paging
        // library asks this factory for a fresh DataSource.
        return new LimitOffsetDataSource<AccountTransaction>(database, _statement, false, true, "AccountTransaction") {
          // Called with the cursor for one page; it turns each row of that cursor into an
          // AccountTransaction and returns them in cursor order, which is the ORDER BY order of
          // the query.
          @Override
          protected List<AccountTransaction> convertRows(Cursor cursor) {
            // Columns are located by name rather than by position, so the column order of SELECT *
            // does not matter; getColumnIndexOrThrow throws if a column is missing, so a table
            // lacking any of the 29 fields fails here before any row is read.
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
            final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "transactionType");
            final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionType");
            final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionId");
            final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(cursor, "atabCode");
            final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(cursor, "wagerAmount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
            final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(cursor, "isTodaysTransactions");
            final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
            final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(cursor, "eventDate");
            final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(cursor, "dateFetched");
            final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(cursor, "runners");
            final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(cursor, "displayRunners");
            final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(cursor, "betType");
            final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
            final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(cursor, "trackType");
            final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(cursor, "trackName");
            final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(cursor, "wagerTotal");
            final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(cursor, "refundAmount");
            final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(cursor, "payout");
            final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(cursor, "frozenWager");
            final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "nextPage");
            final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(cursor, "futureWager");
            final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "payoutTrackBrisCode");
            // Sized from the cursor's row count, which for a paged cursor is at most one page; the
            // size is only a capacity hint for the list.
            final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(cursor.getCount());
            // moveToNext starts before the first row, so an empty page skips the loop entirely and
            // returns an empty list.
            while(cursor.moveToNext()) {
              final AccountTransaction _item;
              final String _tmpTransactionId;
              if (cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmpTransactionId = null;
              } else {
                _tmpTransactionId = cursor.getString(_cursorIndexOfTransactionId);
              }
              final String _tmpTransactionType;
              if (cursor.isNull(_cursorIndexOfTransactionType)) {
                _tmpTransactionType = null;
              } else {
                _tmpTransactionType = cursor.getString(_cursorIndexOfTransactionType);
              }
              final String _tmpServerTransactionType;
              if (cursor.isNull(_cursorIndexOfServerTransactionType)) {
                _tmpServerTransactionType = null;
              } else {
                _tmpServerTransactionType = cursor.getString(_cursorIndexOfServerTransactionType);
              }
              final String _tmpServerTransactionId;
              if (cursor.isNull(_cursorIndexOfServerTransactionId)) {
                _tmpServerTransactionId = null;
              } else {
                _tmpServerTransactionId = cursor.getString(_cursorIndexOfServerTransactionId);
              }
              final String _tmpAtabCode;
              if (cursor.isNull(_cursorIndexOfAtabCode)) {
                _tmpAtabCode = null;
              } else {
                _tmpAtabCode = cursor.getString(_cursorIndexOfAtabCode);
              }
              // raceNumber and nextPage are the nullable integers; isNull is checked first so a
              // NULL column becomes a null Integer, which getInt alone cannot return.
              final Integer _tmpRaceNumber;
              if (cursor.isNull(_cursorIndexOfRaceNumber)) {
                _tmpRaceNumber = null;
              } else {
                _tmpRaceNumber = cursor.getInt(_cursorIndexOfRaceNumber);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSubTitle;
              if (cursor.isNull(_cursorIndexOfSubTitle)) {
                _tmpSubTitle = null;
              } else {
                _tmpSubTitle = cursor.getString(_cursorIndexOfSubTitle);
              }
              final BigDecimal _tmpAmount;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfAmount)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfAmount);
              }
              // parse receives null when the column is SQL NULL, so whatever it returns for null
              // becomes the field's value.
              _tmpAmount = BigDecimalConverter.parse(_tmp);
              final BigDecimal _tmpWagerAmount;
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfWagerAmount)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfWagerAmount);
              }
              _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              final boolean _tmpPending;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfPending);
              // Any non-zero integer counts as true: a stored 1 reads back as true, and so would 2
              // or -1; only 0 reads as false.
              _tmpPending = _tmp_2 != 0;
              final boolean _tmpIsTodaysTransactions;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsTodaysTransactions);
              _tmpIsTodaysTransactions = _tmp_3 != 0;
              final long _tmpTransactionDate;
              // transactionDate and dateFetched are read with getLong and no isNull check,
              // matching their unconditional bind on the write side.
              _tmpTransactionDate = cursor.getLong(_cursorIndexOfTransactionDate);
              final String _tmpEventDate;
              if (cursor.isNull(_cursorIndexOfEventDate)) {
                _tmpEventDate = null;
              } else {
                _tmpEventDate = cursor.getString(_cursorIndexOfEventDate);
              }
              final long _tmpDateFetched;
              _tmpDateFetched = cursor.getLong(_cursorIndexOfDateFetched);
              final String _tmpRunners;
              if (cursor.isNull(_cursorIndexOfRunners)) {
                _tmpRunners = null;
              } else {
                _tmpRunners = cursor.getString(_cursorIndexOfRunners);
              }
              final String _tmpDisplayRunners;
              if (cursor.isNull(_cursorIndexOfDisplayRunners)) {
                _tmpDisplayRunners = null;
              } else {
                _tmpDisplayRunners = cursor.getString(_cursorIndexOfDisplayRunners);
              }
              final BetTypes _tmpBetType;
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfBetType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfBetType);
              }
              // fromCode gets null when the column is NULL, and otherwise the code string that
              // toCode stored.
              _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
              final String _tmpBrisCode;
              if (cursor.isNull(_cursorIndexOfBrisCode)) {
                _tmpBrisCode = null;
              } else {
                _tmpBrisCode = cursor.getString(_cursorIndexOfBrisCode);
              }
              final TrackType _tmpTrackType;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfTrackType);
              // No isNull check comes before getInt, so the int read here goes straight to
              // TrackTypeConverter.fromInt whatever the stored value is.
              _tmpTrackType = TrackTypeConverter.fromInt(_tmp_5);
              final String _tmpTrackName;
              if (cursor.isNull(_cursorIndexOfTrackName)) {
                _tmpTrackName = null;
              } else {
                _tmpTrackName = cursor.getString(_cursorIndexOfTrackName);
              }
              final BigDecimal _tmpWagerTotal;
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfWagerTotal)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfWagerTotal);
              }
              _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
              final BigDecimal _tmpRefundAmount;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfRefundAmount)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfRefundAmount);
              }
              _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
              final BigDecimal _tmpPayout;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfPayout)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfPayout);
              }
              _tmpPayout = BigDecimalConverter.parse(_tmp_8);
              final boolean _tmpFrozenWager;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfFrozenWager);
              _tmpFrozenWager = _tmp_9 != 0;
              final Integer _tmpNextPage;
              if (cursor.isNull(_cursorIndexOfNextPage)) {
                _tmpNextPage = null;
              } else {
                _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              }
              final boolean _tmpFutureWager;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfFutureWager);
              _tmpFutureWager = _tmp_10 != 0;
              final String _tmpPayoutTrackBrisCode;
              if (cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
                _tmpPayoutTrackBrisCode = null;
              } else {
                _tmpPayoutTrackBrisCode = cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
              }
              // Constructor arguments follow the same 29-column order as the SQL and are passed by
              // position, so swapping two arguments of the same type would still compile while
              // putting each value into the other field.
              _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same paging as pagingSource, but over a half-open date window: startDate inclusive, endDate
   * exclusive. With startDate 100 and endDate 200, rows dated 100 and 199 are in and a row dated
   * 200 is out, so adjacent windows such as 100 to 200 and 200 to 300 never share a row. If
   * startDate is not below endDate, no row matches and every page is empty.
   */
  @Override
  public DataSource.Factory<Integer, AccountTransaction> pagingSourceRange(final long startDate,
      final long endDate) {
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionDate >= ? AND transactionDate < ? ORDER BY isTodaysTransactions DESC, pending DESC, transactionDate DESC";
    // Two argument slots; placeholder 1 gets startDate and placeholder 2 gets endDate, in the
    // order they appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    return new DataSource.Factory<Integer, AccountTransaction>() {
      @Override
      public LimitOffsetDataSource<AccountTransaction> create() {
        // Same constructor flags and invalidation table as in pagingSource, so a write to
        // AccountTransaction makes the current DataSource invalid and a new one is created from
        // this factory with the same bound window.
        return new LimitOffsetDataSource<AccountTransaction>(database, _statement, false, true, "AccountTransaction") {
          @Override
          protected List<AccountTransaction> convertRows(Cursor cursor) {
            // The index lookup happens once per page, not once per row, and the indices are reused
            // for every row in the loop below.
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
            final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "transactionType");
            final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionType");
            final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionId");
            final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(cursor, "atabCode");
            final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(cursor, "wagerAmount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
            final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(cursor, "isTodaysTransactions");
            final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
            final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(cursor, "eventDate");
            final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(cursor, "dateFetched");
            final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(cursor, "runners");
            final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(cursor, "displayRunners");
            final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(cursor, "betType");
            final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
            final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(cursor, "trackType");
            final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(cursor, "trackName");
            final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(cursor, "wagerTotal");
            final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(cursor, "refundAmount");
            final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(cursor, "payout");
            final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(cursor, "frozenWager");
            final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "nextPage");
            final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(cursor, "futureWager");
            final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "payoutTrackBrisCode");
            final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(cursor.getCount());
            // Each pass reads one row into fresh local values and builds a new AccountTransaction
            // from them; nothing carries over from one row to the next.
            while(cursor.moveToNext()) {
              final AccountTransaction _item;
              final String _tmpTransactionId;
              if (cursor.isNull(_cursorIndexOfTransactionId)) {
                _tmpTransactionId = null;
              } else {
                _tmpTransactionId = cursor.getString(_cursorIndexOfTransactionId);
              }
              final String _tmpTransactionType;
              if (cursor.isNull(_cursorIndexOfTransactionType)) {
                _tmpTransactionType = null;
              } else {
                _tmpTransactionType = cursor.getString(_cursorIndexOfTransactionType);
              }
              final String _tmpServerTransactionType;
              if (cursor.isNull(_cursorIndexOfServerTransactionType)) {
                _tmpServerTransactionType = null;
              } else {
                _tmpServerTransactionType = cursor.getString(_cursorIndexOfServerTransactionType);
              }
              final String _tmpServerTransactionId;
              if (cursor.isNull(_cursorIndexOfServerTransactionId)) {
                _tmpServerTransactionId = null;
              } else {
                _tmpServerTransactionId = cursor.getString(_cursorIndexOfServerTransactionId);
              }
              final String _tmpAtabCode;
              if (cursor.isNull(_cursorIndexOfAtabCode)) {
                _tmpAtabCode = null;
              } else {
                _tmpAtabCode = cursor.getString(_cursorIndexOfAtabCode);
              }
              final Integer _tmpRaceNumber;
              if (cursor.isNull(_cursorIndexOfRaceNumber)) {
                _tmpRaceNumber = null;
              } else {
                _tmpRaceNumber = cursor.getInt(_cursorIndexOfRaceNumber);
              }
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSubTitle;
              if (cursor.isNull(_cursorIndexOfSubTitle)) {
                _tmpSubTitle = null;
              } else {
                _tmpSubTitle = cursor.getString(_cursorIndexOfSubTitle);
              }
              final BigDecimal _tmpAmount;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfAmount)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfAmount);
              }
              // Money values are rebuilt from their stored text; the same parse step is repeated
              // for wagerAmount, wagerTotal, refundAmount and payout below.
              _tmpAmount = BigDecimalConverter.parse(_tmp);
              final BigDecimal _tmpWagerAmount;
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfWagerAmount)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfWagerAmount);
              }
              _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
              final String _tmpStatus;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              }
              final boolean _tmpPending;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfPending);
              _tmpPending = _tmp_2 != 0;
              final boolean _tmpIsTodaysTransactions;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsTodaysTransactions);
              _tmpIsTodaysTransactions = _tmp_3 != 0;
              final long _tmpTransactionDate;
              _tmpTransactionDate = cursor.getLong(_cursorIndexOfTransactionDate);
              final String _tmpEventDate;
              if (cursor.isNull(_cursorIndexOfEventDate)) {
                _tmpEventDate = null;
              } else {
                _tmpEventDate = cursor.getString(_cursorIndexOfEventDate);
              }
              final long _tmpDateFetched;
              _tmpDateFetched = cursor.getLong(_cursorIndexOfDateFetched);
              final String _tmpRunners;
              if (cursor.isNull(_cursorIndexOfRunners)) {
                _tmpRunners = null;
              } else {
                _tmpRunners = cursor.getString(_cursorIndexOfRunners);
              }
              final String _tmpDisplayRunners;
              if (cursor.isNull(_cursorIndexOfDisplayRunners)) {
                _tmpDisplayRunners = null;
              } else {
                _tmpDisplayRunners = cursor.getString(_cursorIndexOfDisplayRunners);
              }
              final BetTypes _tmpBetType;
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfBetType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfBetType);
              }
              _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
              final String _tmpBrisCode;
              if (cursor.isNull(_cursorIndexOfBrisCode)) {
                _tmpBrisCode = null;
              } else {
                _tmpBrisCode = cursor.getString(_cursorIndexOfBrisCode);
              }
              final TrackType _tmpTrackType;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfTrackType);
              _tmpTrackType = TrackTypeConverter.fromInt(_tmp_5);
              final String _tmpTrackName;
              if (cursor.isNull(_cursorIndexOfTrackName)) {
                _tmpTrackName = null;
              } else {
                _tmpTrackName = cursor.getString(_cursorIndexOfTrackName);
              }
              final BigDecimal _tmpWagerTotal;
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfWagerTotal)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfWagerTotal);
              }
              _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
              final BigDecimal _tmpRefundAmount;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfRefundAmount)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfRefundAmount);
              }
              _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
              final BigDecimal _tmpPayout;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfPayout)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfPayout);
              }
              _tmpPayout = BigDecimalConverter.parse(_tmp_8);
              final boolean _tmpFrozenWager;
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfFrozenWager);
              _tmpFrozenWager = _tmp_9 != 0;
              final Integer _tmpNextPage;
              if (cursor.isNull(_cursorIndexOfNextPage)) {
                _tmpNextPage = null;
              } else {
                _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
              }
              final boolean _tmpFutureWager;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfFutureWager);
              _tmpFutureWager = _tmp_10 != 0;
              final String _tmpPayoutTrackBrisCode;
              if (cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
                _tmpPayoutTrackBrisCode = null;
              } else {
                _tmpPayoutTrackBrisCode = cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
              }
              // Items are appended in cursor order, so the page keeps the today, pending,
              // newest-first ordering of the SQL.
              _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Emits a single AccountTransaction rather than a list: the newest row with frozenWager 1, or
   * null when there is none, and emits again whenever the AccountTransaction table changes.
   */
  @Override
  public Flow<AccountTransaction> observeAll() {
    // With frozen rows dated 300 and 700, the row dated 700 comes first in this order and is the
    // one emitted.
    final String _sql = "SELECT * FROM AccountTransaction WHERE frozenWager = 1 ORDER BY transactionDate DESC";
    // No arguments, so the query object is acquired with zero slots and reused by every run of the
    // Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow reruns the Callable each time Room's invalidation tracker reports a change to a
    // table in the array, here only AccountTransaction; the false means the query is not wrapped
    // in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"AccountTransaction"}, new Callable<AccountTransaction>() {
      @Override
      public AccountTransaction call() throws Exception {
        // DBUtil.query runs the statement on the database; the false means the cursor is not
        // copied into memory first, and the null means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionType");
          final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionId");
          final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "atabCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerAmount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
          final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodaysTransactions");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFetched");
          final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "runners");
          final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunners");
          final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(_cursor, "betType");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerTotal");
          final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundAmount");
          final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(_cursor, "payout");
          final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenWager");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(_cursor, "futureWager");
          final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackBrisCode");
          // Assigned in both branches of the if below, so the method always returns either a built
          // entity or null.
          final AccountTransaction _result;
          // Only the first row is read; any further matching rows in the cursor are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpServerTransactionType;
            if (_cursor.isNull(_cursorIndexOfServerTransactionType)) {
              _tmpServerTransactionType = null;
            } else {
              _tmpServerTransactionType = _cursor.getString(_cursorIndexOfServerTransactionType);
            }
            final String _tmpServerTransactionId;
            if (_cursor.isNull(_cursorIndexOfServerTransactionId)) {
              _tmpServerTransactionId = null;
            } else {
              _tmpServerTransactionId = _cursor.getString(_cursorIndexOfServerTransactionId);
            }
            final String _tmpAtabCode;
            if (_cursor.isNull(_cursorIndexOfAtabCode)) {
              _tmpAtabCode = null;
            } else {
              _tmpAtabCode = _cursor.getString(_cursorIndexOfAtabCode);
            }
            final Integer _tmpRaceNumber;
            if (_cursor.isNull(_cursorIndexOfRaceNumber)) {
              _tmpRaceNumber = null;
            } else {
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final BigDecimal _tmpAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp);
            final BigDecimal _tmpWagerAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWagerAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWagerAmount);
            }
            _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPending);
            _tmpPending = _tmp_2 != 0;
            final boolean _tmpIsTodaysTransactions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTodaysTransactions);
            _tmpIsTodaysTransactions = _tmp_3 != 0;
            final long _tmpTransactionDate;
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final long _tmpDateFetched;
            _tmpDateFetched = _cursor.getLong(_cursorIndexOfDateFetched);
            final String _tmpRunners;
            if (_cursor.isNull(_cursorIndexOfRunners)) {
              _tmpRunners = null;
            } else {
              _tmpRunners = _cursor.getString(_cursorIndexOfRunners);
            }
            final String _tmpDisplayRunners;
            if (_cursor.isNull(_cursorIndexOfDisplayRunners)) {
              _tmpDisplayRunners = null;
            } else {
              _tmpDisplayRunners = _cursor.getString(_cursorIndexOfDisplayRunners);
            }
            final BetTypes _tmpBetType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBetType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBetType);
            }
            _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromInt(_tmp_5);
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final BigDecimal _tmpWagerTotal;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWagerTotal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWagerTotal);
            }
            _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
            final BigDecimal _tmpRefundAmount;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRefundAmount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRefundAmount);
            }
            _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
            final BigDecimal _tmpPayout;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPayout)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPayout);
            }
            _tmpPayout = BigDecimalConverter.parse(_tmp_8);
            final boolean _tmpFrozenWager;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFrozenWager);
            _tmpFrozenWager = _tmp_9 != 0;
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final boolean _tmpFutureWager;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFutureWager);
            _tmpFutureWager = _tmp_10 != 0;
            final String _tmpPayoutTrackBrisCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
              _tmpPayoutTrackBrisCode = null;
            } else {
              _tmpPayoutTrackBrisCode = _cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
            }
            _result = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode);
          } else {
            // A table with no frozen row yields null, so collectors of this Flow have to accept a
            // null value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws, but the
          // statement is kept for the next run.
          _cursor.close();
        }
      }

      // The query object outlives each run, so it is returned to Room's pool only when this
      // Callable is finalized by the garbage collector, which can happen only after nothing
      // references the Flow any more.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the full list of today's wagers that are still pending, newest first, and a fresh list
   * after each change to the table; an empty list is emitted when none match.
   */
  @Override
  public Flow<List<AccountTransaction>> observeLists() {
    // pending = 1 here and pending = 0 in observeGroups split today's wagers between the two
    // flows: a wager row with the today flag set appears in exactly one of them, because the bind
    // code stores pending only as 0 or 1.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionType = 'wager' AND pending = 1 AND isTodaysTransactions = 1 ORDER BY transactionDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"AccountTransaction"}, new Callable<List<AccountTransaction>>() {
      @Override
      public List<AccountTransaction> call() throws Exception {
        // Each invalidation reruns the query from scratch, so every emitted list is a complete
        // snapshot rather than a set of changes.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionType");
          final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionId");
          final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "atabCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerAmount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
          final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodaysTransactions");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFetched");
          final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "runners");
          final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunners");
          final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(_cursor, "betType");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerTotal");
          final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundAmount");
          final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(_cursor, "payout");
          final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenWager");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(_cursor, "futureWager");
          final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackBrisCode");
          // Sized from the cursor's row count, which here is the whole result since this query has
          // no LIMIT.
          final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountTransaction _item;
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpServerTransactionType;
            if (_cursor.isNull(_cursorIndexOfServerTransactionType)) {
              _tmpServerTransactionType = null;
            } else {
              _tmpServerTransactionType = _cursor.getString(_cursorIndexOfServerTransactionType);
            }
            final String _tmpServerTransactionId;
            if (_cursor.isNull(_cursorIndexOfServerTransactionId)) {
              _tmpServerTransactionId = null;
            } else {
              _tmpServerTransactionId = _cursor.getString(_cursorIndexOfServerTransactionId);
            }
            final String _tmpAtabCode;
            if (_cursor.isNull(_cursorIndexOfAtabCode)) {
              _tmpAtabCode = null;
            } else {
              _tmpAtabCode = _cursor.getString(_cursorIndexOfAtabCode);
            }
            final Integer _tmpRaceNumber;
            if (_cursor.isNull(_cursorIndexOfRaceNumber)) {
              _tmpRaceNumber = null;
            } else {
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final BigDecimal _tmpAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp);
            final BigDecimal _tmpWagerAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWagerAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWagerAmount);
            }
            _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPending);
            _tmpPending = _tmp_2 != 0;
            final boolean _tmpIsTodaysTransactions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTodaysTransactions);
            _tmpIsTodaysTransactions = _tmp_3 != 0;
            final long _tmpTransactionDate;
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final long _tmpDateFetched;
            _tmpDateFetched = _cursor.getLong(_cursorIndexOfDateFetched);
            final String _tmpRunners;
            if (_cursor.isNull(_cursorIndexOfRunners)) {
              _tmpRunners = null;
            } else {
              _tmpRunners = _cursor.getString(_cursorIndexOfRunners);
            }
            final String _tmpDisplayRunners;
            if (_cursor.isNull(_cursorIndexOfDisplayRunners)) {
              _tmpDisplayRunners = null;
            } else {
              _tmpDisplayRunners = _cursor.getString(_cursorIndexOfDisplayRunners);
            }
            final BetTypes _tmpBetType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBetType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBetType);
            }
            _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromInt(_tmp_5);
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final BigDecimal _tmpWagerTotal;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWagerTotal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWagerTotal);
            }
            _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
            final BigDecimal _tmpRefundAmount;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRefundAmount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRefundAmount);
            }
            _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
            final BigDecimal _tmpPayout;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPayout)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPayout);
            }
            _tmpPayout = BigDecimalConverter.parse(_tmp_8);
            final boolean _tmpFrozenWager;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFrozenWager);
            _tmpFrozenWager = _tmp_9 != 0;
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final boolean _tmpFutureWager;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFutureWager);
            _tmpFutureWager = _tmp_10 != 0;
            final String _tmpPayoutTrackBrisCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
              _tmpPayoutTrackBrisCode = null;
            } else {
              _tmpPayoutTrackBrisCode = _cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
            }
            _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if building a row throws; the statement
          // itself stays for the next emission.
          _cursor.close();
        }
      }

      // Releases the zero-argument query only when the Callable is finalized, as in observeAll.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits today's wagers whose pending column is 0, newest first, as a list that is recomputed on
   * every change to the table.
   */
  @Override
  public Flow<List<AccountTransaction>> observeGroups() {
    // Same filters as observeLists except pending = 0; a wager updated from pending 1 to 0 leaves
    // that flow's next list and enters this one's.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionType = 'wager' AND pending = 0 AND isTodaysTransactions = 1 ORDER BY transactionDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"AccountTransaction"}, new Callable<List<AccountTransaction>>() {
      @Override
      public List<AccountTransaction> call() throws Exception {
        // The cursor is read in full inside this call, so the returned list holds ordinary objects
        // that stay valid after the cursor closes.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionType");
          final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionId");
          final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "atabCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerAmount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
          final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodaysTransactions");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFetched");
          final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "runners");
          final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunners");
          final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(_cursor, "betType");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerTotal");
          final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundAmount");
          final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(_cursor, "payout");
          final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenWager");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(_cursor, "futureWager");
          final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackBrisCode");
          // The list is created even when the cursor is empty, so this flow emits an empty list
          // rather than null when no row matches.
          final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountTransaction _item;
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpServerTransactionType;
            if (_cursor.isNull(_cursorIndexOfServerTransactionType)) {
              _tmpServerTransactionType = null;
            } else {
              _tmpServerTransactionType = _cursor.getString(_cursorIndexOfServerTransactionType);
            }
            final String _tmpServerTransactionId;
            if (_cursor.isNull(_cursorIndexOfServerTransactionId)) {
              _tmpServerTransactionId = null;
            } else {
              _tmpServerTransactionId = _cursor.getString(_cursorIndexOfServerTransactionId);
            }
            final String _tmpAtabCode;
            if (_cursor.isNull(_cursorIndexOfAtabCode)) {
              _tmpAtabCode = null;
            } else {
              _tmpAtabCode = _cursor.getString(_cursorIndexOfAtabCode);
            }
            final Integer _tmpRaceNumber;
            if (_cursor.isNull(_cursorIndexOfRaceNumber)) {
              _tmpRaceNumber = null;
            } else {
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final BigDecimal _tmpAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp);
            final BigDecimal _tmpWagerAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWagerAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWagerAmount);
            }
            _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPending);
            _tmpPending = _tmp_2 != 0;
            final boolean _tmpIsTodaysTransactions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTodaysTransactions);
            _tmpIsTodaysTransactions = _tmp_3 != 0;
            final long _tmpTransactionDate;
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final long _tmpDateFetched;
            _tmpDateFetched = _cursor.getLong(_cursorIndexOfDateFetched);
            final String _tmpRunners;
            if (_cursor.isNull(_cursorIndexOfRunners)) {
              _tmpRunners = null;
            } else {
              _tmpRunners = _cursor.getString(_cursorIndexOfRunners);
            }
            final String _tmpDisplayRunners;
            if (_cursor.isNull(_cursorIndexOfDisplayRunners)) {
              _tmpDisplayRunners = null;
            } else {
              _tmpDisplayRunners = _cursor.getString(_cursorIndexOfDisplayRunners);
            }
            final BetTypes _tmpBetType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBetType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBetType);
            }
            _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromInt(_tmp_5);
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final BigDecimal _tmpWagerTotal;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWagerTotal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWagerTotal);
            }
            _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
            final BigDecimal _tmpRefundAmount;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRefundAmount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRefundAmount);
            }
            _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
            final BigDecimal _tmpPayout;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPayout)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPayout);
            }
            _tmpPayout = BigDecimalConverter.parse(_tmp_8);
            final boolean _tmpFrozenWager;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFrozenWager);
            _tmpFrozenWager = _tmp_9 != 0;
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final boolean _tmpFutureWager;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFutureWager);
            _tmpFutureWager = _tmp_10 != 0;
            final String _tmpPayoutTrackBrisCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
              _tmpPayoutTrackBrisCode = null;
            } else {
              _tmpPayoutTrackBrisCode = _cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
            }
            _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode);
            _result.add(_item);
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
   * One-shot lookup by transactionId that suspends until the row is read, then resumes with the
   * AccountTransaction, or with null when no row has that id.
   */
  @Override
  public Object findByKey(final String transactionKey,
      Continuation<? super AccountTransaction> continuation) {
    // The id is passed as a parameter rather than written into the SQL text, so every character of
    // transactionKey is matched literally.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and a comparison of the form transactionId = NULL is never true in
    // SQL, so the lookup then resumes with null.
    if (transactionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionKey);
    }
    // CoroutinesRoom.execute holds this CancellationSignal and cancels it when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false means this read runs on Room's query executor, not the transaction executor used
    // by the writes above.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AccountTransaction>() {
      @Override
      public AccountTransaction call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionType");
          final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionId");
          final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "atabCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerAmount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
          final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodaysTransactions");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFetched");
          final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "runners");
          final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunners");
          final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(_cursor, "betType");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerTotal");
          final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundAmount");
          final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(_cursor, "payout");
          final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenWager");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(_cursor, "futureWager");
          final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackBrisCode");
          final AccountTransaction _result;
          // moveToFirst returns false on an empty cursor, which sends control to the null branch
          // below.
          if (_cursor.moveToFirst()) {
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpServerTransactionType;
            if (_cursor.isNull(_cursorIndexOfServerTransactionType)) {
              _tmpServerTransactionType = null;
            } else {
              _tmpServerTransactionType = _cursor.getString(_cursorIndexOfServerTransactionType);
            }
            final String _tmpServerTransactionId;
            if (_cursor.isNull(_cursorIndexOfServerTransactionId)) {
              _tmpServerTransactionId = null;
            } else {
              _tmpServerTransactionId = _cursor.getString(_cursorIndexOfServerTransactionId);
            }
            final String _tmpAtabCode;
            if (_cursor.isNull(_cursorIndexOfAtabCode)) {
              _tmpAtabCode = null;
            } else {
              _tmpAtabCode = _cursor.getString(_cursorIndexOfAtabCode);
            }
            final Integer _tmpRaceNumber;
            if (_cursor.isNull(_cursorIndexOfRaceNumber)) {
              _tmpRaceNumber = null;
            } else {
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final BigDecimal _tmpAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp);
            final BigDecimal _tmpWagerAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWagerAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWagerAmount);
            }
            _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPending);
            _tmpPending = _tmp_2 != 0;
            final boolean _tmpIsTodaysTransactions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTodaysTransactions);
            _tmpIsTodaysTransactions = _tmp_3 != 0;
            final long _tmpTransactionDate;
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final long _tmpDateFetched;
            _tmpDateFetched = _cursor.getLong(_cursorIndexOfDateFetched);
            final String _tmpRunners;
            if (_cursor.isNull(_cursorIndexOfRunners)) {
              _tmpRunners = null;
            } else {
              _tmpRunners = _cursor.getString(_cursorIndexOfRunners);
            }
            final String _tmpDisplayRunners;
            if (_cursor.isNull(_cursorIndexOfDisplayRunners)) {
              _tmpDisplayRunners = null;
            } else {
              _tmpDisplayRunners = _cursor.getString(_cursorIndexOfDisplayRunners);
            }
            final BetTypes _tmpBetType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBetType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBetType);
            }
            _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromInt(_tmp_5);
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final BigDecimal _tmpWagerTotal;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWagerTotal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWagerTotal);
            }
            _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
            final BigDecimal _tmpRefundAmount;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRefundAmount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRefundAmount);
            }
            _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
            final BigDecimal _tmpPayout;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPayout)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPayout);
            }
            _tmpPayout = BigDecimalConverter.parse(_tmp_8);
            final boolean _tmpFrozenWager;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFrozenWager);
            _tmpFrozenWager = _tmp_9 != 0;
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final boolean _tmpFutureWager;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFutureWager);
            _tmpFutureWager = _tmp_10 != 0;
            final String _tmpPayoutTrackBrisCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
              _tmpPayoutTrackBrisCode = null;
            } else {
              _tmpPayoutTrackBrisCode = _cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
            }
            // The entity is built from the first row exactly as in the other mappers, with the
            // same 29 constructor arguments in the same order.
            _result = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flows, this query runs only once, so the statement goes back to Room's pool
          // right after the cursor is closed, in the same finally block.
          _statement.release();
        }
      }
    }, continuation);
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final AccountTransaction item, final Continuation<? super Unit> $completion) {
    // $completion is passed straight through, so the caller resumes when the update's transaction
    // has ended and receives any exception the update threw.
    return insertItemSuspend(item, $completion);
  }
}
