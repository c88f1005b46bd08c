/*
 * Stores DalteriaStat name and value rows in the OffspringSummaryItem table through Room and
 * streams them back per sireDamId and type in sortOrder. An INSERT OR IGNORE adapter serves the
 * id-returning methods. An UPDATE OR ABORT adapter, keyed on name, sireDamId and dalteriaType,
 * serves insertItem, insertItems and their suspending forms, and a DELETE adapter uses the same
 * three-column key. Writes run in transactions on the shared RoomDatabase, blocking or suspending
 * through CoroutinesRoom, and observeDalteriaList returns a Flow that re-queries after each
 * invalidation of the table.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dalteria.DalteriaStat;

import com.zalrolin.android.data.enums.dalteria.DalteriaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OffspringSummaryDaoImpl extends DalteriaListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DalteriaStat> __insertAdapterOfDalteriaStat;

  private final EntityDeletionOrUpdateAdapter<DalteriaStat> __deleteAdapterOfDalteriaStat;

  private final EntityDeletionOrUpdateAdapter<DalteriaStat> __updateAdapterOfDalteriaStat;

  public OffspringSummaryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDalteriaStat = new EntityInsertionAdapter<DalteriaStat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE skips, without error, a row that breaks a uniqueness constraint of the table
        // and keeps the stored name and value; rewriting a value goes through the update adapter.
        return "INSERT OR IGNORE INTO `OffspringSummaryItem` (`sireDamId`,`dalteriaType`,`name`,`value`,`sortOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final DalteriaStat value) {
        // The stat's dalteriaId is stored in the sireDamId column. The read path maps it back
        // the same way.
        stmt.bindLong(1, value.getDalteriaId());
        // The type goes in as DalteriaType.toString text and comes back through fromString.
        // The two must agree for rows to match the type filter.
        final String _tmp = DalteriaType.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        // getOrder() fills sortOrder, which observeDalteriaList orders by. It is a primitive,
        // so it is never NULL.
        stmt.bindLong(5, value.getOrder());
      }
    };
    this.__deleteAdapterOfDalteriaStat = new EntityDeletionOrUpdateAdapter<DalteriaStat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keyed on name, sireDamId and dalteriaType with =, so an object with a null name or a
        // null type text matches no row.
        return "DELETE FROM `OffspringSummaryItem` WHERE `name` = ? AND `sireDamId` = ? AND `dalteriaType` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final DalteriaStat value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getDalteriaId());
        final String _tmp = DalteriaType.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfDalteriaStat = new EntityDeletionOrUpdateAdapter<DalteriaStat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET fills all five columns, and positions 6 to 8 repeat name, dalteriaId and the type
        // text for WHERE, all taken from the same object. An object whose name changed therefore
        // looks for a row under the new name and leaves the old row in place.
        return "UPDATE OR ABORT `OffspringSummaryItem` SET `sireDamId` = ?,`dalteriaType` = ?,`name` = ?,`value` = ?,`sortOrder` = ? WHERE `name` = ? AND `sireDamId` = ? AND `dalteriaType` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final DalteriaStat value) {
        stmt.bindLong(1, value.getDalteriaId());
        final String _tmp = DalteriaType.toString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        stmt.bindLong(5, value.getOrder());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        stmt.bindLong(7, value.getDalteriaId());
        final String _tmp_1 = DalteriaType.toString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty: no converter instance has to be supplied, because the conversions here are static
    // calls on DalteriaType.
    return Collections.emptyList();
  }

  // Goes through super to reach DalteriaListDao's insertAllIfMissingSuspend. The override below
  // calls this method, so calling it without super would recurse without end.
  private Object upsertAllInternal(List<? extends DalteriaStat> list,
      Continuation<? super Unit> continuation) {
    return super.insertAllIfMissingSuspend(list, continuation);
  }

  @Override
  public List<Long> indexesOf(final List<? extends DalteriaStat> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertAdapterOfDalteriaStat.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object lookupIndices(final List<? extends DalteriaStat> items,
      final Continuation<? super List<Long>> continuation) {
    // Suspending form of indexesOf; it runs in a transaction on Room's executor and returns the
    // same ids.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertAdapterOfDalteriaStat.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends DalteriaStat> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDalteriaStat.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAllIfMissingSuspend(final List<? extends DalteriaStat> items,
      final Continuation<? super Unit> continuation) {
    // Runs the base class's insertAllIfMissingSuspend inside one suspending transaction, so its
    // writes commit or roll back as a unit.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, (__cont) -> OffspringSummaryDaoImpl.this.upsertAllInternal(items, __cont), continuation);
  }

  @Override
  public void insertItems(final List<? extends DalteriaStat> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDalteriaStat.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long indexOf(final DalteriaStat item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfDalteriaStat.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertItemSuspend(final DalteriaStat item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDalteriaStat.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertItem(final DalteriaStat item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDalteriaStat.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<DalteriaStat>> observeDalteriaList(final long sireDamId,
      final DalteriaType type) {
    final String _sql = "SELECT * From OffspringSummaryItem WHERE sireDamId = ? AND dalteriaType = ? ORDER BY sortOrder";
    // Bound once with two arguments and reused by every re-run of the query, so the filter is
    // fixed for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, sireDamId);
    final String _tmp = DalteriaType.toString(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    // Naming OffspringSummaryItem makes Room re-run call and emit the full list after each write
    // that invalidates the table, including writes made through this DAO.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"OffspringSummaryItem"}, new Callable<List<DalteriaStat>>() {
      @Override
      @NonNull
      public List<DalteriaStat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name per query; a missing column throws instead of being read
          // wrongly.
          final int _cursorIndexOfSireDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
          final int _cursorIndexOfDalteriaType = CursorUtil.getColumnIndexOrThrow(_cursor, "dalteriaType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final List<DalteriaStat> _result = new ArrayList<DalteriaStat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpDalteriaId;
            _tmpDalteriaId = _cursor.getLong(_cursorIndexOfSireDamId);
            final DalteriaType _tmpType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDalteriaType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDalteriaType);
            }
            // fromString receives null when the column is NULL.
            _tmpType = DalteriaType.fromString(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final int _tmpOrder;
            // sortOrder is read with getInt and no NULL check. This matches the primitive order
            // field in DalteriaStat.
            _tmpOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            // The constructor order is dalteriaId, type, name, value, order, so a new field must
            // follow the DalteriaStat constructor, not the column list.
            _result.add(new DalteriaStat(_tmpDalteriaId,_tmpType,_tmpName,_tmpValue,_tmpOrder));
          }
          return _result;
        } finally {
          // Closed in finally, so a throwing conversion does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only once the callable, held by the Flow, is garbage
        // collected, because later re-runs still bind through it.
        _statement.release();
      }
    });
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final DalteriaStat item, final Continuation<? super Unit> $completion) {
    return insertItemSuspend(item, $completion);
  }
}
