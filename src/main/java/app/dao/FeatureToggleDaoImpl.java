/*
 * Reads and writes FeatureToggle rows for the FavoriteDao contract on top of a Room database. Each
 * row is a name with an isEnabled flag stored as 0 or 1. The constructor builds statement adapters
 * once: the insert adapter skips conflicting rows, and the update and delete statements match rows
 * on name. Each write method wraps its adapter call in a transaction, either blocking on the
 * caller's thread or suspending through CoroutinesRoom.execute. observeFavorites and
 * observeIsFavorite re-run their query whenever the FeatureToggle table changes, while
 * loadFavorites reads the table once.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import account.history.FeatureToggleState;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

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
public final class FeatureToggleDaoImpl extends FavoriteDao {
  // Every adapter, transaction and query below runs against this one database, and its
  // invalidation tracker drives the observe methods.
  private final RoomDatabase database;

  // Used by indexesOf, lookupIndices and indexOf.
  private final EntityInsertionAdapter<FeatureToggleState> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<FeatureToggleState> deleteAdapter;

  // Used by insertItem, insertItems, their suspending forms and, through insertItemSuspend,
  // updateItem; it only rewrites rows that already exist and never adds one.
  private final EntityDeletionOrUpdateAdapter<FeatureToggleState> updateAdapter;

  // Builds each adapter once; each one keeps its SQL and binding logic and is reused on every
  // call.
  public FeatureToggleDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FeatureToggleState>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a conflicting row is skipped instead of raising an error, so a batch
        // carries on past it; bind fills placeholder 1 with name and 2 with the flag.
        return "INSERT OR IGNORE INTO `FeatureToggle` (`name`,`isEnabled`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeatureToggleState entity) {
        // A null name is bound as SQL NULL.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        // The flag is stored as an integer, 1 for true and 0 for false, and the readers below
        // treat any non-zero value as true.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FeatureToggleState>(database) {
      @Override
      public String createQuery() {
        // Matches on name alone; a null name makes the clause name = NULL, which is never true in
        // SQL, so nothing is deleted.
        return "DELETE FROM `FeatureToggle` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeatureToggleState entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeatureToggleState>(database) {
      @Override
      public String createQuery() {
        // The same name fills both SET and WHERE, so an update can only change isEnabled of the
        // row already holding that name; a name absent from the table changes nothing and adds
        // nothing. OR ABORT turns a constraint failure into an exception.
        return "UPDATE OR ABORT `FeatureToggle` SET `name` = ?,`isEnabled` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeatureToggleState entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        // Placeholder 3 is the WHERE key; a null name here matches no row.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
      }
    };
  }

  // Returns an empty list, so there are no converter classes to supply for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> indexesOf(List<? extends FeatureToggleState> items) {
    // Room throws here if this blocking call comes from a coroutine context inherited from a
    // suspending transaction that this thread does not hold.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns one row id per item, in input order; Android reports -1 for an item that OR IGNORE
      // skipped, so a new row followed by a duplicate can give [7, -1].
      List<Long> _result = this.insertAdapter.insertAndReturnIdsList(items);
      // This only marks the transaction for commit; endTransaction in the finally commits it, or
      // rolls back the whole batch if the insert threw first.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Object lookupIndices(final List<? extends FeatureToggleState> items,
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
  public Object insertItemsSuspend(final List<? extends FeatureToggleState> items,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the UPDATE once per item; an item whose name has no row changes nothing, and the
          // count of changed rows is dropped.
          updateAdapter.handleMultiple(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertItems(List<? extends FeatureToggleState> items) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Same per-item update as insertItemsSuspend, but on the calling thread; an OR ABORT failure
      // on any item throws before the commit mark, which rolls back the earlier updates in the
      // batch.
      this.updateAdapter.handleMultiple(items);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAllIfMissing(final List<? extends FeatureToggleState> favs) {
    // The inherited logic runs inside this transaction, so all of its writes commit together or
    // roll back if it throws.
    this.database.beginTransaction();
    try {
      super.insertAllIfMissing(favs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<List<FeatureToggleState>> observeFavorites() {
    final String _sql = "SELECT * FROM FeatureToggle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming FeatureToggle makes the LiveData re-run the callable after each write to that table;
    // false means the read runs without a wrapping transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"FeatureToggle"}, false, new Callable<List<FeatureToggleState>>() {
      @Override
      public List<FeatureToggleState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name on each run and throw if the result lacks either
          // column.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          // The list is pre-sized from the row count, so an empty table gives an empty list, not
          // null.
          final List<FeatureToggleState> _result = new ArrayList<FeatureToggleState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeatureToggleState _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Any non-zero stored value reads as enabled; for example, 1 or 2 both give true.
            _tmpIsEnabled = _tmp != 0;
            _item = new FeatureToggleState(_tmpName,_tmpIsEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run reuses the acquired statement, so it is released only when the callable is
      // finalized, not after a single query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> observeIsFavorite(String name) {
    final String _sql = "SELECT isEnabled FROM FeatureToggle WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The name is bound once for the flow's lifetime; a null name binds NULL, which = never
    // matches, so the flow then emits null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Emits a fresh value each time FeatureToggle is written.
    return CoroutinesRoom.createFlow(this.database, false, new String[] {"FeatureToggle"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          // There are three outcomes: no row with that name gives null, a NULL isEnabled gives
          // null, and otherwise 0 maps to false and anything else to true, so a stored 1 emits
          // true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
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

  // One-shot read of all toggles with the same row mapping as observeFavorites. Here release runs in the
  // same finally as the cursor close, after a single query.
  @Override
  public Object loadFavorites(Continuation<? super List<FeatureToggleState>> $completion) {
    final String _sql = "SELECT * FROM FeatureToggle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction; the caller suspends until the list is
    // built.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FeatureToggleState>>() {
      @Override
      public List<FeatureToggleState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final List<FeatureToggleState> _result = new ArrayList<FeatureToggleState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeatureToggleState _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            _item = new FeatureToggleState(_tmpName,_tmpIsEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public long indexOf(FeatureToggleState item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // This is the single-item form of indexesOf: it returns the new row id, or -1 when OR IGNORE
      // skipped the row.
      long _result = this.insertAdapter.insertAndReturnId(item);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Object insertItemSuspend(final FeatureToggleState item,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the UPDATE keyed on the item's name; a missing name leaves the table unchanged
          // and adds no row.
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
  public void insertItem(FeatureToggleState item) {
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
  public Object updateItem(final FeatureToggleState item, final Continuation<? super Unit> $completion) {
    return insertItemSuspend(item, $completion);
  }
}
