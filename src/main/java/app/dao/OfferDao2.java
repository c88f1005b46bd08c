/*
 * Maps rows of the Offer table to Offer objects for Room. Each write binds an Offer's fields to
 * numbered SQL parameters through the insert or update adapter built in the constructor. Each read
 * walks a cursor column by column back into an Offer, turning dates, amounts, enums and the
 * funding list to and from their stored forms through the converter classes. Blocking methods open
 * and close their own transaction on the calling thread, while suspending methods hand a Callable
 * to CoroutinesRoom or wrap a superclass body in RoomDatabaseKt.withTransaction.
 * observeOffersByStatus returns a Flow that queries again whenever Offer or OfferClaim changes,
 * and it attaches claims to each offer with a second query batched by offerId. The bind order in
 * both adapters, the column names read from SELECT * and the argument order of the Offer
 * constructor must be kept in step, since each is matched by position or by name.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.BigDecimalConverter;
import app.converters.DateConverter;
import app.converters.IntListConverter;
import app.offers.Offer;
import app.offers.OfferClaim;
import app.offers.OfferPlaythrough;
import app.offers.OfferWithOfferClaims;

import com.zalrolin.android.data.enums.offers.OfferPlaythroughTypes;
import com.zalrolin.android.data.enums.offers.OfferStatus;
import com.zalrolin.android.data.enums.offers.OfferTemplates;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Subclass of OfferDao that supplies the SQL for its abstract operations; the methods named with
 * IfMissing, and updateOffers, run OfferDao's own bodies and only add a transaction around them,
 * either directly or through the private helpers near the end.
 */
public final class OfferDao2 extends OfferDao {
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The one database every method here uses for transactions, compiled statements and queries; the
   * adapters and shared statements are bound to it in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Runs INSERT OR IGNORE for one offer or a list of them; indexOf, indexesOf and lookupIndices
   * use it and return the resulting row ids.
   */
  private final EntityInsertionAdapter<Offer> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Offer> deleteAdapter;

  /**
   * Runs UPDATE OR ABORT keyed on offerId; insertItem, insertItems, insertItemSuspend and
   * insertItemsSuspend all go through it, so those methods change only rows whose offerId already
   * exists and never add one.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> updateAdapter;

  /**
   * Compiled DELETE of every Offer row, handed out and taken back by refreshOffers through acquire
   * and release so the same compiled statement is reused across calls.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByStatusStatement;

  private final SharedSQLiteStatement deleteByCodeStatement;

  /**
   * Builds each adapter and shared statement once, bound to the given database; each compiles the
   * SQL returned by its createQuery when it is used.
   */
  public OfferDao2(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Offer>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR IGNORE makes SQLite skip, without an error, a row whose key or unique value
        // already exists, so the stored row keeps its old values. The 24 columns are bound by
        // position in bind below, so adding, removing or reordering one means changing this list,
        // the bind indexes, the UPDATE statement and every reader together.
        return "INSERT OR IGNORE INTO `Offer` (`offerId`,`offerCode`,`uuid`,`name`,`description`,`howToWin`,`imagePath`,`status`,`startDate`,`expirationDate`,`endedDate`,`completedDate`,`amount`,`amountAwarded`,`requiresDeposit`,`requiresRegistration`,`sortOrder`,`assignmentStatus`,`offerType`,`minAmount`,`fundingIds`,`type`,`required`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Offer entity) {
        // offerId is a primitive long, so it is always bound as a value and never as NULL; the
        // UPDATE statement matches rows on this same value.
        statement.bindLong(1, entity.getOfferId());
        // bindString does not accept null, so each nullable text field is checked first and bound
        // as SQL NULL when absent; the readers reverse this with isNull checks.
        if (entity.getOfferCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOfferCode());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getHowToWin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHowToWin());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        // The status is stored as the text from OfferStatus.toString and read back with
        // OfferStatus.fromString; a null from toString stores NULL. updateStatusIds and
        // observeOffersByStatus compare the column against this same text, so all of them depend
        // on one mapping.
        final String _tmp = OfferStatus.toString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // Each of the four dates is stored as the Long from DateConverter.toMillis, or NULL when
        // that yields null, and is read back with DateConverter.fromMillis.
        final Long _tmp_1 = DateConverter.toMillis(entity.getStartDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toMillis(entity.getExpirationDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = DateConverter.toMillis(entity.getEndedDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toMillis(entity.getCompletedDate());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // Money values are bound as the text from BigDecimalConverter.format and parsed back with
        // BigDecimalConverter.parse; a null from format stores NULL.
        final String _tmp_5 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        final String _tmp_6 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        // Booleans are written as 1 for true and 0 for false; the readers treat any nonzero
        // integer as true, so a stored 2 would also read back as true.
        final int _tmp_7 = entity.getRequiresDeposit() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        final int _tmp_8 = entity.getRequiresRegistration() ? 1 : 0;
        statement.bindLong(16, _tmp_8);
        // sortOrder is a primitive int bound as a long; observeOffersByStatus orders its rows by
        // this column.
        statement.bindLong(17, entity.getSortOrder());
        if (entity.getAssignmentStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAssignmentStatus());
        }
        // The offer type is written with OfferTemplates.toString but read back with
        // OfferTemplates.fromId, so those two must map the same text to the same value for a row
        // to come back unchanged.
        final String _tmp_9 = OfferTemplates.toString(entity.getOfferType());
        if (_tmp_9 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_9);
        }
        final String _tmp_10 = BigDecimalConverter.format(entity.getMinAmount());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_10);
        }
        // The list of funding ids is flattened into one text value by IntListConverter.toText and
        // rebuilt by IntListConverter.fromText on read.
        final String _tmp_11 = IntListConverter.toText(entity.getFundingIds());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_11);
        }
        // The playthrough object is spread over the three columns type, required and completed of
        // the same row rather than kept in a table of its own.
        final OfferPlaythrough _tmp_12 = entity.getPlaythrough();
        if (_tmp_12 != null) {
          final String _tmp_13 = OfferPlaythroughTypes.toId(_tmp_12.getType());
          if (_tmp_13 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_13);
          }
          final String _tmp_14 = BigDecimalConverter.format(_tmp_12.getRequired());
          if (_tmp_14 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_14);
          }
          final String _tmp_15 = BigDecimalConverter.format(_tmp_12.getCompleted());
          if (_tmp_15 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_15);
          }
        } else {
          // A missing playthrough writes NULL into all three of its columns. On read, three NULLs
          // give a null playthrough again, so a playthrough whose type id and both amounts all
          // convert to null also reads back as null rather than as an object with empty parts.
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Offer>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Offer` WHERE `offerId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Offer entity) {
        statement.bindLong(1, entity.getOfferId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Offer>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 25th parameter picks the row by offerId; if no row has that id nothing changes and
        // no error is raised. A constraint violation makes OR ABORT throw, which skips
        // setTransactionSuccessful in the caller and so rolls back its transaction.
        return "UPDATE OR ABORT `Offer` SET `offerId` = ?,`offerCode` = ?,`uuid` = ?,`name` = ?,`description` = ?,`howToWin` = ?,`imagePath` = ?,`status` = ?,`startDate` = ?,`expirationDate` = ?,`endedDate` = ?,`completedDate` = ?,`amount` = ?,`amountAwarded` = ?,`requiresDeposit` = ?,`requiresRegistration` = ?,`sortOrder` = ?,`assignmentStatus` = ?,`offerType` = ?,`minAmount` = ?,`fundingIds` = ?,`type` = ?,`required` = ?,`completed` = ? WHERE `offerId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Offer entity) {
        // Parameters 1 to 24 are bound exactly as in the insert adapter, so offerId is also
        // written back to its own value in the SET list.
        statement.bindLong(1, entity.getOfferId());
        if (entity.getOfferCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOfferCode());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getHowToWin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHowToWin());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        final String _tmp = OfferStatus.toString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final Long _tmp_1 = DateConverter.toMillis(entity.getStartDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toMillis(entity.getExpirationDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = DateConverter.toMillis(entity.getEndedDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toMillis(entity.getCompletedDate());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final String _tmp_5 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        final String _tmp_6 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        final int _tmp_7 = entity.getRequiresDeposit() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        final int _tmp_8 = entity.getRequiresRegistration() ? 1 : 0;
        statement.bindLong(16, _tmp_8);
        statement.bindLong(17, entity.getSortOrder());
        if (entity.getAssignmentStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAssignmentStatus());
        }
        final String _tmp_9 = OfferTemplates.toString(entity.getOfferType());
        if (_tmp_9 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_9);
        }
        final String _tmp_10 = BigDecimalConverter.format(entity.getMinAmount());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_10);
        }
        final String _tmp_11 = IntListConverter.toText(entity.getFundingIds());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_11);
        }
        final OfferPlaythrough _tmp_12 = entity.getPlaythrough();
        if (_tmp_12 != null) {
          final String _tmp_13 = OfferPlaythroughTypes.toId(_tmp_12.getType());
          if (_tmp_13 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_13);
          }
          final String _tmp_14 = BigDecimalConverter.format(_tmp_12.getRequired());
          if (_tmp_14 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_14);
          }
          final String _tmp_15 = BigDecimalConverter.format(_tmp_12.getCompleted());
          if (_tmp_15 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_15);
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // Same value as parameter 1, so an update never moves a row to a different offerId.
        statement.bindLong(25, entity.getOfferId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every offer row in one statement, with no WHERE clause.
        final String _query = "DELETE FROM Offer";
        return _query;
      }
    };
    this.deleteByStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Offer WHERE status = ?";
        return _query;
      }
    };
    this.deleteByCodeStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Offer WHERE offerCode = ? COLLATE NOCASE";
        return _query;
      }
    };
  }

  /**
   * Inserts one offer and returns its row id; because the statement is INSERT OR IGNORE, an offer
   * that conflicts with an existing row is skipped and the platform reports -1 as the id.
   */
  @Override
  public long indexOf(final Offer offer) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // rather than proceeding.
    this.database.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached; if
    // the adapter throws, the transaction is rolled back and the table is left unchanged.
    this.database.beginTransaction();
    try {
      final long _result = this.insertAdapter.insertAndReturnId(offer);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Suspending form of insertItem: the same single-row UPDATE by offerId, so an offer with no
   * matching row is not added.
   */
  @Override
  public Object insertItemSuspend(final Offer offer, final Continuation<? super Unit> p1) {
    // Passing true runs the Callable on Room's transaction executor and suspends the caller until
    // it returns; the explicit transaction inside keeps the update all or nothing.
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        OfferDao2.this.database.beginTransaction();
        try {
          OfferDao2.this.updateAdapter.handle(offer);
          OfferDao2.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          OfferDao2.this.database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Runs OfferDao's own insertIfMissingSuspend body inside a suspending transaction, so every read
   * and write that body makes through this database commits or rolls back as one unit.
   */
  @Override
  public Object insertIfMissingSuspend(final Offer offer, final Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(this.database, (__cont) -> {
          // upsertDefault reaches the superclass body; calling insertIfMissingSuspend on this
          // object here would re-enter this override and recurse without end.
          return this.upsertDefault(offer, __cont);
        }, p1);
  }

  /**
   * Blocking form of the single-row update by offerId; the assert rejects calls from inside a
   * suspending transaction.
   */
  @Override
  public void insertItem(final Offer offer) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handle(offer);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Wraps OfferDao's insertIfMissing in a blocking transaction, so whatever steps it takes through
   * this database are committed together or not at all.
   */
  @Override
  public void insertIfMissing(final Offer offer) {
    this.database.beginTransaction();
    try {
      super.insertIfMissing(offer);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts all offers in one transaction and returns their row ids in input order, with -1 for
   * each offer skipped by INSERT OR IGNORE. For example, inserting A and B where B's key already
   * exists gives A's new id followed by -1; an empty list gives an empty result.
   */
  @Override
  public List<Long> indexesOf(final List<? extends Offer> offers) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(offers);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Suspending form of indexesOf: the same inserts and the same id list, run on the transaction
   * executor.
   */
  @Override
  public Object lookupIndices(final List<? extends Offer> offers,
      final Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        OfferDao2.this.database.beginTransaction();
        try {
          final List<Long> _result = OfferDao2.this.insertAdapter.insertAndReturnIdsList(offers);
          OfferDao2.this.database.setTransactionSuccessful();
          return _result;
        } finally {
          OfferDao2.this.database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Updates each offer in turn with the one UPDATE statement inside a single transaction; if any
   * update throws, the earlier updates in the list are rolled back too.
   */
  @Override
  public Object insertItemsSuspend(final List<? extends Offer> offers,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        OfferDao2.this.database.beginTransaction();
        try {
          OfferDao2.this.updateAdapter.handleMultiple(offers);
          OfferDao2.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          OfferDao2.this.database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Suspending transaction around OfferDao's insertAllIfMissingSuspend body, reached through
   * upsertListDefault so the call does not come back into this override.
   */
  @Override
  public Object insertAllIfMissingSuspend(final List<? extends Offer> offer,
      final Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(this.database, (__cont) -> {
          return this.upsertListDefault(offer, __cont);
        }, p1);
  }

  /**
   * Blocking form of insertItemsSuspend, with the same all-or-nothing update of the list.
   */
  @Override
  public void insertItems(final List<? extends Offer> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes every row of the Offer table; this statement does not name OfferClaim. Because Offer
   * changes, any Flow from observeOffersByStatus runs its query again.
   */
  @Override
  public Object refreshOffers(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and handed back in the finally
        // block after endTransaction, so later calls reuse the compiled DELETE; it is released
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.execute();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Deletes rows: it removes every offer with the given status whose offerId is not in ids, so
   * only the listed offers of that status remain. Offers with other statuses are not touched.
   */
  @Override
  public Object updateStatusIds(final OfferStatus status, final List<Long> ids,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built on each call because the number of placeholders depends on ids. For
        // status S and ids 4 and 9 the text becomes DELETE FROM Offer WHERE status = ? AND offerId
        // NOT IN (?,?), with the text for S at parameter 1 and 4 and 9 at parameters 2 and 3.
        _stringBuilder.append("DELETE FROM Offer WHERE status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND offerId NOT IN (");
        // With an empty ids list no placeholders are added and the clause becomes NOT IN (), which
        // SQLite accepts and treats as true, so every offer with that status is deleted.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        final String _tmp = OfferStatus.toString(status);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // Parameter 1 holds the status, so the ids start at index 2.
        int _argIndex = 2;
        for (final Long _item : ids) {
          // A null id is bound as NULL; under SQL rules offerId NOT IN with a NULL in the list is
          // never true, so a list holding a null deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction opens; only its execution
        // runs inside it, and a failure there rolls the delete back.
        database.beginTransaction();
        try {
          _stmt.execute();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p2);
  }

  /**
   * Suspending transaction around OfferDao's updateOffers body, reached through upsertAllDefault
   * so that the call does not loop back into this override.
   */
  @Override
  public Object updateOffers(final List<Offer> offers, final Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(this.database, (__cont) -> {
          return this.upsertAllDefault(offers, __cont);
        }, p1);
  }

  /**
   * Looks up one offer by its code regardless of letter case and returns null when no row matches.
   */
  @Override
  public Object findOfferByCode(final String code, final Continuation<? super Offer> p1) {
    // COLLATE NOCASE folds only ASCII letters, so abc matches ABC while letters outside ASCII must
    // match exactly; if several rows share a code in different cases, only the first row returned
    // is used.
    final String _sql = "SELECT * FROM Offer WHERE offerCode = ? COLLATE NOCASE";
    // The query object comes from Room's pool, sized for one argument, and must be released after
    // use, which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and offerCode = NULL is never true in SQL, so a null code always
    // yields a null result rather than the offers that have no code.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The cancellation signal ties the query to the caller's coroutine: cancelling the coroutine
    // cancels the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened; a single SELECT does not need one.
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, not position, so SELECT * may return them in any order, but
          // each of these 24 names must exist or getColumnIndexOrThrow throws.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
          final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
          final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final Offer _result;
          // Only the first row is read; moveToFirst returns false on an empty result, which leads
          // to the null result below.
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            // offerId is read without a null check, matching how it is written from a primitive
            // long.
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpOfferCode;
            if (_cursor.isNull(_cursorIndexOfOfferCode)) {
              _tmpOfferCode = null;
            } else {
              _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHowToWin;
            if (_cursor.isNull(_cursorIndexOfHowToWin)) {
              _tmpHowToWin = null;
            } else {
              _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final OfferStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // fromString receives null when the column is NULL, and whatever it returns for null
            // becomes the status.
            _tmpStatus = OfferStatus.fromString(_tmp);
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.fromMillis(_tmp_1);
            final Date _tmpExpirationDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.fromMillis(_tmp_2);
            final Date _tmpEndedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndedDate);
            }
            _tmpEndedDate = DateConverter.fromMillis(_tmp_3);
            final Date _tmpCompletedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompletedDate);
            }
            _tmpCompletedDate = DateConverter.fromMillis(_tmp_4);
            final BigDecimal _tmpAmount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp_5);
            final BigDecimal _tmpAmountAwarded;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAmountAwarded);
            }
            _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_6);
            final boolean _tmpRequiresDeposit;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
            // Any nonzero value reads as true, mirroring the 1 or 0 written by the adapters.
            _tmpRequiresDeposit = _tmp_7 != 0;
            final boolean _tmpRequiresRegistration;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
            _tmpRequiresRegistration = _tmp_8 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpAssignmentStatus;
            if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
              _tmpAssignmentStatus = null;
            } else {
              _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
            }
            final OfferTemplates _tmpOfferType;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOfferType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOfferType);
            }
            _tmpOfferType = OfferTemplates.fromId(_tmp_9);
            final BigDecimal _tmpMinAmount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMinAmount);
            }
            _tmpMinAmount = BigDecimalConverter.parse(_tmp_10);
            final List<Integer> _tmpFundingIds;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFundingIds)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFundingIds);
            }
            _tmpFundingIds = IntListConverter.fromText(_tmp_11);
            final OfferPlaythrough _tmpPlaythrough;
            // A playthrough is rebuilt unless all three of its columns are NULL. For example, type
            // NULL, required set and completed NULL still yields an OfferPlaythrough, whose type
            // comes from fromId(null) and whose completed amount comes from parse(null).
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted)) {
              _tmpPlaythrough = null;
            } else {
              final OfferPlaythroughTypes _tmpType;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = OfferPlaythroughTypes.fromId(_tmp_12);
              final BigDecimal _tmpRequiredAmount;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRequired);
              }
              _tmpRequiredAmount = BigDecimalConverter.parse(_tmp_13);
              final BigDecimal _tmpCompletedAmount;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCompleted);
              }
              _tmpCompletedAmount = BigDecimalConverter.parse(_tmp_14);
              _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequiredAmount,_tmpCompletedAmount);
            }
            // The Offer constructor takes the playthrough right after completedDate, not in column
            // order, so the arguments here follow the constructor and not the SELECT.
            _result = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
          } else {
            // No row matched the code.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both steps run even if
          // mapping the row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Same row mapping as findOfferByCode, matched on offerId instead of the code.
   */
  @Override
  public Object findOfferById(final Long id, final Continuation<? super Offer> p1) {
    final String _sql = "SELECT * FROM Offer WHERE offerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
          final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
          final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final Offer _result;
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpOfferCode;
            if (_cursor.isNull(_cursorIndexOfOfferCode)) {
              _tmpOfferCode = null;
            } else {
              _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHowToWin;
            if (_cursor.isNull(_cursorIndexOfHowToWin)) {
              _tmpHowToWin = null;
            } else {
              _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final OfferStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = OfferStatus.fromString(_tmp);
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.fromMillis(_tmp_1);
            final Date _tmpExpirationDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.fromMillis(_tmp_2);
            final Date _tmpEndedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndedDate);
            }
            _tmpEndedDate = DateConverter.fromMillis(_tmp_3);
            final Date _tmpCompletedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompletedDate);
            }
            _tmpCompletedDate = DateConverter.fromMillis(_tmp_4);
            final BigDecimal _tmpAmount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp_5);
            final BigDecimal _tmpAmountAwarded;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAmountAwarded);
            }
            _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_6);
            final boolean _tmpRequiresDeposit;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
            _tmpRequiresDeposit = _tmp_7 != 0;
            final boolean _tmpRequiresRegistration;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
            _tmpRequiresRegistration = _tmp_8 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpAssignmentStatus;
            if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
              _tmpAssignmentStatus = null;
            } else {
              _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
            }
            final OfferTemplates _tmpOfferType;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOfferType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOfferType);
            }
            _tmpOfferType = OfferTemplates.fromId(_tmp_9);
            final BigDecimal _tmpMinAmount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMinAmount);
            }
            _tmpMinAmount = BigDecimalConverter.parse(_tmp_10);
            final List<Integer> _tmpFundingIds;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFundingIds)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFundingIds);
            }
            _tmpFundingIds = IntListConverter.fromText(_tmp_11);
            final OfferPlaythrough _tmpPlaythrough;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted)) {
              _tmpPlaythrough = null;
            } else {
              final OfferPlaythroughTypes _tmpType;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = OfferPlaythroughTypes.fromId(_tmp_12);
              final BigDecimal _tmpRequiredAmount;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRequired);
              }
              _tmpRequiredAmount = BigDecimalConverter.parse(_tmp_13);
              final BigDecimal _tmpCompletedAmount;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCompleted);
              }
              _tmpCompletedAmount = BigDecimalConverter.parse(_tmp_14);
              _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequiredAmount,_tmpCompletedAmount);
            }
            _result = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Returns the offer whose uuid matches, or null when none does.
   */
  @Override
  public Object findOfferByUuid(final String uuid, final Continuation<? super Offer> p1) {
    // No NOCASE here, so SQLite's default binary comparison makes letter case matter, unlike the
    // code lookup.
    final String _sql = "SELECT * FROM Offer WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which matches no row, so the result is null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
          final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
          final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final Offer _result;
          // If several rows share a uuid, only the first one SQLite returns is used.
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpOfferCode;
            if (_cursor.isNull(_cursorIndexOfOfferCode)) {
              _tmpOfferCode = null;
            } else {
              _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHowToWin;
            if (_cursor.isNull(_cursorIndexOfHowToWin)) {
              _tmpHowToWin = null;
            } else {
              _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final OfferStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = OfferStatus.fromString(_tmp);
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.fromMillis(_tmp_1);
            final Date _tmpExpirationDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.fromMillis(_tmp_2);
            final Date _tmpEndedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndedDate);
            }
            _tmpEndedDate = DateConverter.fromMillis(_tmp_3);
            final Date _tmpCompletedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompletedDate);
            }
            _tmpCompletedDate = DateConverter.fromMillis(_tmp_4);
            final BigDecimal _tmpAmount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp_5);
            final BigDecimal _tmpAmountAwarded;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAmountAwarded);
            }
            _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_6);
            final boolean _tmpRequiresDeposit;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
            _tmpRequiresDeposit = _tmp_7 != 0;
            final boolean _tmpRequiresRegistration;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
            _tmpRequiresRegistration = _tmp_8 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpAssignmentStatus;
            if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
              _tmpAssignmentStatus = null;
            } else {
              _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
            }
            final OfferTemplates _tmpOfferType;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOfferType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOfferType);
            }
            _tmpOfferType = OfferTemplates.fromId(_tmp_9);
            final BigDecimal _tmpMinAmount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMinAmount);
            }
            _tmpMinAmount = BigDecimalConverter.parse(_tmp_10);
            final List<Integer> _tmpFundingIds;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFundingIds)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFundingIds);
            }
            _tmpFundingIds = IntListConverter.fromText(_tmp_11);
            final OfferPlaythrough _tmpPlaythrough;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted)) {
              _tmpPlaythrough = null;
            } else {
              final OfferPlaythroughTypes _tmpType;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = OfferPlaythroughTypes.fromId(_tmp_12);
              final BigDecimal _tmpRequiredAmount;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRequired);
              }
              _tmpRequiredAmount = BigDecimalConverter.parse(_tmp_13);
              final BigDecimal _tmpCompletedAmount;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCompleted);
              }
              _tmpCompletedAmount = BigDecimalConverter.parse(_tmp_14);
              _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequiredAmount,_tmpCompletedAmount);
            }
            _result = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Emits the offers whose status is in types, ordered by sortOrder, each paired with its claims;
   * a new list is emitted whenever the Offer or OfferClaim table changes.
   */
  @Override
  public Flow<List<OfferWithOfferClaims>> observeOffersByStatus(
      final List<? extends OfferStatus> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count follows the size of types: for two statuses the text becomes SELECT *
    // FROM Offer WHERE status IN (?,?) ORDER BY sortOrder.
    _stringBuilder.append("SELECT * FROM Offer WHERE status IN (");
    // With an empty types list the clause becomes IN (), which SQLite treats as false, so every
    // emission is an empty list.
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sortOrder");
    final String _sql = _stringBuilder.toString();
    // The query carries only the status arguments, so its argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    // This query is bound once here and reused by every run of the Callable, so it cannot be
    // released after a run; finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (OfferStatus _item : types) {
      // A status whose text is null binds NULL, and status IN with a NULL entry never matches on
      // that entry, so it adds no rows.
      final String _tmp = OfferStatus.toString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // createFlow runs the Callable again each time Room's invalidation tracker reports a change to
    // either named table; true runs each of those runs on the transaction executor.
    return CoroutinesRoom.createFlow(this.database, true, new String[] {"OfferClaim","Offer"}, new Callable<List<OfferWithOfferClaims>>() {
      @Override
      public List<OfferWithOfferClaims> call() throws Exception {
        // The transaction makes the offer query and the claim query that follows see one
        // consistent state of both tables.
        database.beginTransaction();
        try {
          // true lets Room copy the result into an in-memory cursor when the platform's cursor
          // window holds fewer rows than the result, so the rewind for the second pass reads the
          // same rows.
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
            final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
            final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
            final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
            final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
            final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
            final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
            final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            // Keys are offerIds and values are the claim lists still to be filled; LongSparseArray
            // keeps its keys sorted and holds one entry per key.
            final LongSparseArray<ArrayList<OfferClaim>> _mapOfOfferClaims = new LongSparseArray<ArrayList<OfferClaim>>();
            // The first pass only gathers the distinct offerIds; a repeated id finds its list
            // already present and adds none.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfOfferId);
              if (_mapOfOfferClaims.get(_tmpKey) == null) {
                final ArrayList<OfferClaim> _tmpNewValue;
                _tmpNewValue = new ArrayList<OfferClaim>();
                _mapOfOfferClaims.put(_tmpKey, _tmpNewValue);
              }
            }
            // Position -1 is before the first row, so the next moveToNext lands on row 0 and the
            // second pass starts from the top.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map with the claims whose offerId matches, in one or more
            // extra queries.
            __fetchRelationshipOfferClaimAscomAppOffersOfferClaim(_mapOfOfferClaims);
            // One result per row, so the list is sized to the row count up front.
            final List<OfferWithOfferClaims> _result = new ArrayList<OfferWithOfferClaims>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Offer _tmpOffer;
              // An Offer is built unless every column of the row is NULL, in which case null is
              // paired with the claims instead.
              if (!(_cursor.isNull(_cursorIndexOfOfferId) && _cursor.isNull(_cursorIndexOfOfferCode) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfHowToWin) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfEndedDate) && _cursor.isNull(_cursorIndexOfCompletedDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfAmountAwarded) && _cursor.isNull(_cursorIndexOfRequiresDeposit) && _cursor.isNull(_cursorIndexOfRequiresRegistration) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfAssignmentStatus) && _cursor.isNull(_cursorIndexOfOfferType) && _cursor.isNull(_cursorIndexOfMinAmount) && _cursor.isNull(_cursorIndexOfFundingIds) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfCompleted))) {
                final long _tmpOfferId;
                _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
                final String _tmpOfferCode;
                if (_cursor.isNull(_cursorIndexOfOfferCode)) {
                  _tmpOfferCode = null;
                } else {
                  _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
                }
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                  _tmpUuid = null;
                } else {
                  _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription = null;
                } else {
                  _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpHowToWin;
                if (_cursor.isNull(_cursorIndexOfHowToWin)) {
                  _tmpHowToWin = null;
                } else {
                  _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
                }
                final String _tmpImagePath;
                if (_cursor.isNull(_cursorIndexOfImagePath)) {
                  _tmpImagePath = null;
                } else {
                  _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                }
                final OfferStatus _tmpStatus;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = OfferStatus.fromString(_tmp_1);
                final Date _tmpStartDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmpStartDate = DateConverter.fromMillis(_tmp_2);
                final Date _tmpExpirationDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfExpirationDate);
                }
                _tmpExpirationDate = DateConverter.fromMillis(_tmp_3);
                final Date _tmpEndedDate;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfEndedDate)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfEndedDate);
                }
                _tmpEndedDate = DateConverter.fromMillis(_tmp_4);
                final Date _tmpCompletedDate;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedDate);
                }
                _tmpCompletedDate = DateConverter.fromMillis(_tmp_5);
                final BigDecimal _tmpAmount;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfAmount);
                }
                _tmpAmount = BigDecimalConverter.parse(_tmp_6);
                final BigDecimal _tmpAmountAwarded;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfAmountAwarded);
                }
                _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_7);
                final boolean _tmpRequiresDeposit;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
                _tmpRequiresDeposit = _tmp_8 != 0;
                final boolean _tmpRequiresRegistration;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
                _tmpRequiresRegistration = _tmp_9 != 0;
                final int _tmpSortOrder;
                _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                final String _tmpAssignmentStatus;
                if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
                  _tmpAssignmentStatus = null;
                } else {
                  _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
                }
                final OfferTemplates _tmpOfferType;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfOfferType)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfOfferType);
                }
                _tmpOfferType = OfferTemplates.fromId(_tmp_10);
                final BigDecimal _tmpMinAmount;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfMinAmount)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfMinAmount);
                }
                _tmpMinAmount = BigDecimalConverter.parse(_tmp_11);
                final List<Integer> _tmpFundingIds;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfFundingIds)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfFundingIds);
                }
                _tmpFundingIds = IntListConverter.fromText(_tmp_12);
                final OfferPlaythrough _tmpPlaythrough;
                if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted)) {
                  _tmpPlaythrough = null;
                } else {
                  final OfferPlaythroughTypes _tmpType;
                  final String _tmp_13;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_13 = null;
                  } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfType);
                  }
                  _tmpType = OfferPlaythroughTypes.fromId(_tmp_13);
                  final BigDecimal _tmpRequiredAmount;
                  final String _tmp_14;
                  if (_cursor.isNull(_cursorIndexOfRequired)) {
                    _tmp_14 = null;
                  } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfRequired);
                  }
                  _tmpRequiredAmount = BigDecimalConverter.parse(_tmp_14);
                  final BigDecimal _tmpCompletedAmount;
                  final String _tmp_15;
                  if (_cursor.isNull(_cursorIndexOfCompleted)) {
                    _tmp_15 = null;
                  } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfCompleted);
                  }
                  _tmpCompletedAmount = BigDecimalConverter.parse(_tmp_15);
                  _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequiredAmount,_tmpCompletedAmount);
                }
                _tmpOffer = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
              } else {
                _tmpOffer = null;
              }
              final ArrayList<OfferClaim> _tmpOfferClaimsCollection;
              final long _tmpKey_1;
              // The claims are found under the same offerId the first pass used as the key.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfOfferId);
              _tmpOfferClaimsCollection = _mapOfOfferClaims.get(_tmpKey_1);
              // The fallback keeps the claims list non-null for any offerId that has no entry in
              // the map.
              final List<OfferClaim> _tmpOfferClaims = _tmpOfferClaimsCollection != null ? _tmpOfferClaimsCollection : new ArrayList<OfferClaim>();
              final OfferWithOfferClaims _item_1 = new OfferWithOfferClaims(_tmpOffer,_tmpOfferClaims);
              _result.add(_item_1);
            }
            // Marks the read transaction successful so endTransaction ends it with a commit rather
            // than a rollback.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Because the Flow may run the Callable many times, the pooled query is handed back only
      // when this Callable object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Calls OfferDao's insertIfMissingSuspend body, skipping the override in this class that wraps
   * it in a transaction.
   */
  private Object upsertDefault(final Offer offer, final Continuation<? super Unit> p1) {
    return super.insertIfMissingSuspend(offer, p1);
  }

  /**
   * Calls OfferDao's insertAllIfMissingSuspend body, skipping the override in this class that
   * wraps it in a transaction.
   */
  private Object upsertListDefault(final List<? extends Offer> offers,
      final Continuation<? super Unit> p1) {
    return super.insertAllIfMissingSuspend(offers, p1);
  }

  /**
   * Calls OfferDao's updateOffers body, skipping the override in this class that wraps it in a
   * transaction.
   */
  private Object upsertAllDefault(final List<Offer> offers, final Continuation<? super Unit> p1) {
    return super.updateOffers(offers, p1);
  }

  /**
   * Adds to each list in _map the OfferClaim rows whose offerId equals that list's key. Lists are
   * filled in place and nothing is returned, so callers read the results from the map they passed
   * in.
   */
  private void __fetchRelationshipOfferClaimAscomAppOffersOfferClaim(
      @NonNull final LongSparseArray<ArrayList<OfferClaim>> _map) {
    // No keys means no query at all, and every list stays as it was.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks so each query stays within SQLite's bind parameter limit.
      LongSparseArray<ArrayList<OfferClaim>> _tmpInnerMap = new LongSparseArray<ArrayList<OfferClaim>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Example: with 2,100 keys and Room's limit of 999, the loop calls this method with 999
      // keys, again with 999, and after the loop with the remaining 102; each of those calls fits
      // the limit and takes the direct query path below.
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map, so claims added while handling a
        // chunk show up in the caller's lists without being copied back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOfferClaimAscomAppOffersOfferClaim(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<OfferClaim>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, which exists whenever the key count is not a whole multiple
      // of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipOfferClaimAscomAppOffersOfferClaim(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns are named in a fixed order because the indexes 0 to 6 set below read them by
    // position.
    _stringBuilder.append("SELECT `offerId`,`endedDate`,`completedDate`,`amountAwarded`,`amount`,`assignmentStatus`,`offerClaimId` FROM `OfferClaim` WHERE `offerId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in ascending order since LongSparseArray stores them sorted; the order does
    // not affect which rows match.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // When the cursor has no offerId column the method returns early and every list stays empty;
      // the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "offerId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions matching the SELECT list above; they are not looked up by name, so that
      // list and these indexes must change together.
      final int _cursorIndexOfOfferId = 0;
      final int _cursorIndexOfEndedDate = 1;
      final int _cursorIndexOfCompletedDate = 2;
      final int _cursorIndexOfAmountAwarded = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfAssignmentStatus = 5;
      final int _cursorIndexOfOfferClaimId = 6;
      while (_cursor.moveToNext()) {
        // Each claim row goes to its offer's list by offerId; a row whose key has no list in the
        // map is skipped.
        final ArrayList<OfferClaim> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final OfferClaim _item_1;
          final long _tmpOfferId;
          _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
          final Date _tmpEndedDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfEndedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfEndedDate);
          }
          _tmpEndedDate = DateConverter.fromMillis(_tmp);
          final Date _tmpCompletedDate;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCompletedDate);
          }
          _tmpCompletedDate = DateConverter.fromMillis(_tmp_1);
          final BigDecimal _tmpAmountAwarded;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAmountAwarded);
          }
          _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_2);
          final BigDecimal _tmpAmount;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfAmount);
          }
          _tmpAmount = BigDecimalConverter.parse(_tmp_3);
          final String _tmpAssignmentStatus;
          if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
            _tmpAssignmentStatus = null;
          } else {
            _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
          }
          final int _tmpOfferClaimId;
          // offerClaimId is read as a primitive int, while the offer's own id is read as a long.
          _tmpOfferClaimId = _cursor.getInt(_cursorIndexOfOfferClaimId);
          // The OfferClaim constructor takes its fields in the same order as the SELECT columns.
          _item_1 = new OfferClaim(_tmpOfferId,_tmpEndedDate,_tmpCompletedDate,_tmpAmountAwarded,_tmpAmount,_tmpAssignmentStatus,_tmpOfferClaimId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final Offer item, final Continuation<? super Unit> $completion) {
    return insertItemSuspend(item, $completion);
  }
}
