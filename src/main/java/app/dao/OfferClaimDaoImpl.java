/*
 * Stores and reads OfferClaim rows through Room. An insert adapter and an update adapter share one
 * binder, so both write the same seven columns in the same order, and a shared DELETE statement
 * clears the table. Blocking methods assert they are not inside a suspending transaction and then
 * run in runInTransaction; the suspend methods hand the same work to CoroutinesRoom.execute, which
 * resumes the continuation when it finishes. findById reverses the binder, turning millisecond
 * longs back into dates and text back into BigDecimal.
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

import app.converters.BigDecimalConverter;
import app.converters.DateConverter;
import app.offers.OfferClaim;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the OfferClaim table. As in the sibling DAOs, the insert methods of BaseDao
 * (indexOf, indexesOf, lookupIndices) insert with OR IGNORE and report -1 for a row already
 * stored, and the insertItem methods update rows matched by offerClaimId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferClaimDaoImpl extends CacheDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused by indexOf, indexesOf and lookupIndices.
  private final EntityInsertionAdapter<OfferClaim> __insertAdapterOfOfferClaim;

  // Used by every insertItem, insertItems and updateItem call; its statement has eight parameters,
  // the seven columns plus the key.
  private final EntityDeletionOrUpdateAdapter<OfferClaim> __updateAdapterOfOfferClaim;

  // One compiled DELETE, taken with acquire and handed back with release around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfferClaimDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfOfferClaim = new EntityInsertionAdapter<OfferClaim>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // offerClaimId is generated: nullif turns the default 0 into NULL, so SQLite assigns it.
        return "INSERT OR IGNORE INTO `OfferClaim` (`offerId`,`endedDate`,`completedDate`,`amountAwarded`,`amount`,`assignmentStatus`,`offerClaimId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final OfferClaim value) {
        bindOfferClaim(stmt, value);
      }
    };
    this.__updateAdapterOfOfferClaim = new EntityDeletionOrUpdateAdapter<OfferClaim>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // offerClaimId is set to the same value the WHERE clause matches, so the key never
        // changes. With OR ABORT, a constraint conflict stops the statement and fails the call
        // instead of being skipped.
        return "UPDATE OR ABORT `OfferClaim` SET `offerId` = ?,`endedDate` = ?,`completedDate` = ?,`amountAwarded` = ?,`amount` = ?,`assignmentStatus` = ?,`offerClaimId` = ? WHERE `offerClaimId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final OfferClaim value) {
        bindOfferClaim(stmt, value);
        // Parameter 8 is the WHERE key; the shared binder fills only positions 1 to 7.
        stmt.bindLong(8, value.getOfferClaimId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM OfferClaim";
      }
    };
  }

  // Binds the seven columns in the order both statements list them.
  private static void bindOfferClaim(final SupportSQLiteStatement stmt, final OfferClaim value) {
    stmt.bindLong(1, value.getOfferId());
    // A date the converter maps to null is stored as NULL rather than a number, and findById turns
    // that NULL back into a null date.
    final Long _ended = DateConverter.toMillis(value.getEndedDate());
    if (_ended == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, _ended);
    }
    final Long _completed = DateConverter.toMillis(value.getCompletedDate());
    if (_completed == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, _completed);
    }
    // Both amounts are stored as the converter's text form, and findById parses that text back.
    stmt.bindString(4, BigDecimalConverter.format(value.getAmountAwarded()));
    stmt.bindString(5, BigDecimalConverter.format(value.getAmount()));
    stmt.bindString(6, value.getAssignmentStatus());
    stmt.bindLong(7, value.getOfferClaimId());
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The converters here are called as static methods, so Room has no converter instance to
    // supply.
    return Collections.emptyList();
  }

  @Override
  public long indexOf(final OfferClaim item) {
    // Room throws here if this thread is already inside a suspending transaction, where a blocking
    // call could deadlock.
    __db.assertNotSuspendingTransaction();
    return __db.runInTransaction(() -> __insertAdapterOfOfferClaim.insertAndReturnId(item));
  }

  @Override
  public List<Long> indexesOf(final List<? extends OfferClaim> items) {
    __db.assertNotSuspendingTransaction();
    // The returned list has one id per item, in input order.
    return __db.runInTransaction(() -> __insertAdapterOfOfferClaim.insertAndReturnIdsList(items));
  }

  @Override
  public Object lookupIndices(final List<? extends OfferClaim> items,
      final Continuation<? super List<Long>> $completion) {
    // The true flag makes CoroutinesRoom run the insert as a transaction, off the caller's thread.
    return CoroutinesRoom.execute(__db, true, () -> __db.runInTransaction(() -> __insertAdapterOfOfferClaim.insertAndReturnIdsList(items)), $completion);
  }

  @Override
  public void insertItem(final OfferClaim item) {
    __db.assertNotSuspendingTransaction();
    // handle reports how many rows it updated, and that count is dropped, so an item whose id
    // matches no row changes nothing and raises no error.
    __db.runInTransaction(() -> __updateAdapterOfOfferClaim.handle(item));
  }

  @Override
  public void insertItems(final List<? extends OfferClaim> items) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction means either every update is applied or, if one
    // throws, none is.
    __db.runInTransaction(() -> __updateAdapterOfOfferClaim.handleMultiple(items));
  }

  @Override
  public Object insertItemSuspend(final OfferClaim item, final Continuation<? super Unit> $completion) {
    // Same work as updateItem; the suspend form of a single update has no separate path.
    return updateItem(item, $completion);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends OfferClaim> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.runInTransaction(() -> __updateAdapterOfOfferClaim.handleMultiple(items));
      // Unit is the value the suspending Kotlin signature expects from the callable.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateItem(final OfferClaim item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.runInTransaction(() -> __updateAdapterOfOfferClaim.handle(item));
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement goes back to the shared pool in finally, even when the delete throws, so
      // later calls can acquire it again.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
        __db.runInTransaction(_stmt::executeUpdateDelete);
        return Unit.INSTANCE;
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object findById(final int id, final Continuation<? super OfferClaim> $completion) {
    // Acquired per call with one argument slot and released after the read in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfferClaim WHERE offerClaimId = ?", 1);
    _statement.bindLong(1, id);
    // The signal lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // No matching row gives null.
        if (!_cursor.moveToFirst()) {
          return null;
        }
        // Columns are found by name, so the table's column order does not matter. Checking isNull
        // before getLong keeps a NULL date from coming back as 0.
        final int _ended = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
        final int _completed = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
        return new OfferClaim(
            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "offerId")),
            DateConverter.fromMillis(_cursor.isNull(_ended) ? null : _cursor.getLong(_ended)),
            DateConverter.fromMillis(_cursor.isNull(_completed) ? null : _cursor.getLong(_completed)),
            BigDecimalConverter.parse(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded"))),
            BigDecimalConverter.parse(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "amount"))),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "offerClaimId")));
      } finally {
        // Cursor and statement are released even when reading throws.
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }
}
