/*
 * Stores FeaturedTrack rows through Room: an insertion adapter, an update adapter and a shared
 * delete statement are built once in the constructor over one RoomDatabase and reused by every
 * call. Blocking methods first assert they are not inside a suspending transaction and then run
 * their adapter inside runInTransaction. The suspend variants hand the same work to
 * CoroutinesRoom.execute with inTransaction set to true and return its Object result for the
 * Kotlin continuation. Both adapters bind rows through one helper, so the column order of the
 * INSERT and UPDATE statements must stay in step with it.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.IntListConverter;
import app.racing.FeaturedTrack;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data access for the FeaturedTrack table. As in the sibling DAOs, the insert methods of
 * BaseDao (indexOf, indexesOf, lookupIndices) insert with OR IGNORE and report -1 for a row
 * already stored, and the insertItem methods update rows matched by featuredTrackId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionUpdateDaoImpl extends ClearableDao {
  private final RoomDatabase __db;

  // Shared by indexOf, indexesOf and lookupIndices, which differ only in how many rows they pass
  // and on which thread they run.
  private final EntityInsertionAdapter<FeaturedTrack> __insertAdapterOfFeaturedTrack;

  // Used by insertItem, insertItems, insertItemsSuspend and updateItem; handle runs the UPDATE
  // once for each entity it is given.
  private final EntityDeletionOrUpdateAdapter<FeaturedTrack> __updateAdapterOfFeaturedTrack;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public VersionUpdateDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFeaturedTrack = new EntityInsertionAdapter<FeaturedTrack>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `FeaturedTrack` (`featuredTrackId`,`trackKey`,`raceList`,`label`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final FeaturedTrack value) {
        bindFeaturedTrack(stmt, value);
      }
    };
    this.__updateAdapterOfFeaturedTrack = new EntityDeletionOrUpdateAdapter<FeaturedTrack>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 to 4 rewrite every column, the key included, with the entity's values, and
        // parameter 5 is the WHERE key, so a row is matched and rewritten by the same
        // featuredTrackId. OR ABORT makes a constraint failure stop the statement and throw.
        return "UPDATE OR ABORT `FeaturedTrack` SET `featuredTrackId` = ?,`trackKey` = ?,`raceList` = ?,`label` = ? WHERE `featuredTrackId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final FeaturedTrack value) {
        bindFeaturedTrack(stmt, value);
        // The key is bound a second time for the WHERE clause, because bindFeaturedTrack fills
        // only parameters 1 to 4.
        stmt.bindLong(5, value.getFeaturedTrackId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // ClearableDao names the table featured_tracks; the schema's table is FeaturedTrack.
        return "DELETE FROM FeaturedTrack";
      }
    };
  }

  // Binds the four columns in the order both statements list them.
  private static void bindFeaturedTrack(final SupportSQLiteStatement stmt, final FeaturedTrack value) {
    stmt.bindLong(1, value.getFeaturedTrackId());
    stmt.bindString(2, value.getTrackKey());
    // raceList is written as the text IntListConverter.toText returns, converted here directly
    // rather than through a converter class registered with Room.
    stmt.bindString(3, IntListConverter.toText(value.getRaceList()));
    stmt.bindString(4, value.getLabel());
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed for Room to supply, since the one conversion happens in
    // bindFeaturedTrack.
    return Collections.emptyList();
  }

  @Override
  public long indexOf(final FeaturedTrack item) {
    __db.assertNotSuspendingTransaction();
    // runInTransaction returns the lambda's value, so the id from insertAndReturnId reaches the
    // caller unchanged.
    return __db.runInTransaction(() -> __insertAdapterOfFeaturedTrack.insertAndReturnId(item));
  }

  @Override
  public List<Long> indexesOf(final List<? extends FeaturedTrack> items) {
    __db.assertNotSuspendingTransaction();
    // The whole list runs in one transaction: the ids come back in the order of items, and a
    // thrown failure rolls back every insert in the batch.
    return __db.runInTransaction(() -> __insertAdapterOfFeaturedTrack.insertAndReturnIdsList(items));
  }

  @Override
  public Object lookupIndices(final List<? extends FeaturedTrack> items,
      final Continuation<? super List<Long>> $completion) {
    // With true, CoroutinesRoom.execute runs the lambda in a transaction away from the caller's
    // thread and resumes $completion with the id list; the inner runInTransaction nests inside
    // that transaction.
    return CoroutinesRoom.execute(__db, true, () -> __db.runInTransaction(() -> __insertAdapterOfFeaturedTrack.insertAndReturnIdsList(items)), $completion);
  }

  @Override
  public void insertItem(final FeaturedTrack item) {
    __db.assertNotSuspendingTransaction();
    // handle returns the number of rows changed and that count is dropped here, so an item whose
    // key is not stored changes nothing and reports nothing.
    __db.runInTransaction(() -> __updateAdapterOfFeaturedTrack.handle(item));
  }

  @Override
  public void insertItems(final List<? extends FeaturedTrack> items) {
    __db.assertNotSuspendingTransaction();
    __db.runInTransaction(() -> __updateAdapterOfFeaturedTrack.handleMultiple(items));
  }

  @Override
  public Object insertItemSuspend(final FeaturedTrack item, final Continuation<? super Unit> $completion) {
    // This takes the same path as updateItem, so it also rewrites only a row that is already
    // stored.
    return updateItem(item, $completion);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends FeaturedTrack> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.runInTransaction(() -> __updateAdapterOfFeaturedTrack.handleMultiple(items));
      // Unit.INSTANCE is the value the Unit-returning suspend call resumes with.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object updateItem(final FeaturedTrack item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.runInTransaction(() -> __updateAdapterOfFeaturedTrack.handle(item));
      return Unit.INSTANCE;
    }, $completion);
  }

  // Blocking, like the declaration: it runs on the caller's thread.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, and release in finally returns it even when the
    // delete throws, so the next clear can use it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.runInTransaction(_stmt::executeUpdateDelete);
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
