package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import account.history.FeatureToggleState;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import f4.f_2;
import f4.g_2;
import f4.h_2;
import f4.m_2;

import i4.b_2;
import i4.c_2;

import j4.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import tl.b0_2;

import yl.d_2;

/**
 * Room data-access implementation for the `FeatureToggle` table, keyed by `name`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureToggleDaoImpl extends FavoriteDao {
  private final RoomDatabase database;

  private final h_2<FeatureToggleState> insertAdapter;

  private final g_2<FeatureToggleState> deleteAdapter;

  private final g_2<FeatureToggleState> updateAdapter;

  public FeatureToggleDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new h_2<FeatureToggleState>(database) {
      @Override
      public String d() {
        // INSERT OR IGNORE keeps an existing toggle's isEnabled value when the same name is
        // inserted again.
        return "INSERT OR IGNORE INTO `FeatureToggle` (`name`,`isEnabled`) VALUES (?,?)";
      }

      @Override
      public void g(k_2 statement, FeatureToggleState entity) {
        if (entity.getName() == null) {
          statement.q0(1);
        } else {
          statement.r(1, entity.getName());
        }
        // isEnabled is stored as 1 or 0.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.Q(2, _tmp);
      }
    };
    this.deleteAdapter = new g_2<FeatureToggleState>(database) {
      @Override
      public String d() {
        return "DELETE FROM `FeatureToggle` WHERE `name` = ?";
      }

      @Override
      public void g(k_2 statement, FeatureToggleState entity) {
        if (entity.getName() == null) {
          statement.q0(1);
        } else {
          statement.r(1, entity.getName());
        }
      }
    };
    this.updateAdapter = new g_2<FeatureToggleState>(database) {
      @Override
      public String d() {
        // The name is bound to both SET and WHERE, so the key never changes and only isEnabled is
        // rewritten.
        return "UPDATE OR ABORT `FeatureToggle` SET `name` = ?,`isEnabled` = ? WHERE `name` = ?";
      }

      @Override
      public void g(k_2 statement, FeatureToggleState entity) {
        if (entity.getName() == null) {
          statement.q0(1);
        } else {
          statement.r(1, entity.getName());
        }
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.Q(2, _tmp);
        if (entity.getName() == null) {
          statement.q0(3);
        } else {
          statement.r(3, entity.getName());
        }
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> indexesOf(List<? extends FeatureToggleState> items) {
    this.database.C();
    this.database.D();
    try {
      List<Long> _result = this.insertAdapter.j(items);
      this.database.d0();
      return _result;
    } finally {
      this.database.H();
    }
  }

  @Override
  public Object lookupIndices(final List<? extends FeatureToggleState> items,
      d_2<? super List<Long>> $completion) {
    return f_2.c(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        database.D();
        try {
          List<Long> _result = insertAdapter.j(items);
          database.d0();
          return _result;
        } finally {
          database.H();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItemsSuspend(final List<? extends FeatureToggleState> items,
      d_2<? super b0_2> $completion) {
    return f_2.c(database, true, new Callable<b0_2>() {
      @Override
      public b0_2 call() throws Exception {
        database.D();
        try {
          updateAdapter.i(items);
          database.d0();
          return b0_2.a;
        } finally {
          database.H();
        }
      }
    }, $completion);
  }

  // Writes go through updateAdapter, so only toggles whose name is already stored are changed.
  @Override
  public void insertItems(List<? extends FeatureToggleState> items) {
    this.database.C();
    this.database.D();
    try {
      this.updateAdapter.i(items);
      this.database.d0();
    } finally {
      this.database.H();
    }
  }

  @Override
  public void insertAllIfMissing(final List<? extends FeatureToggleState> favs) {
    this.database.D();
    try {
      super.insertAllIfMissing(favs);
      this.database.d0();
    } finally {
      this.database.H();
    }
  }

  @Override
  public LiveData<List<FeatureToggleState>> observeFavorites() {
    // There is no ORDER BY, so SQL does not define the row order.
    final String _sql = "SELECT * FROM FeatureToggle";
    final m_2 _statement = m_2.i(_sql, 0);
    return this.database.L().e(new String[]{"FeatureToggle"}, false, new Callable<List<FeatureToggleState>>() {
      @Override
      public List<FeatureToggleState> call() throws Exception {
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfIsEnabled = b_2.e(_cursor, "isEnabled");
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
        }
      }

      @Override
      protected void finalize() {
        _statement.N();
      }
    });
  }

  @Override
  public Flow<Boolean> observeIsFavorite(String name) {
    // The result is null when no row has this name or when isEnabled is NULL; otherwise any
    // nonzero value gives true. A null name matches no row, so it also yields null.
    final String _sql = "SELECT isEnabled FROM FeatureToggle WHERE name = ?";
    final m_2 _statement = m_2.i(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.r(_argIndex, name);
    }
    return f_2.a(this.database, false, new String[] {"FeatureToggle"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          final Boolean _result;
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
        _statement.N();
      }
    });
  }

  // One-shot read of all toggles with the same row mapping as observeFavorites. Here N runs in the
  // same finally as the cursor close, after a single query.
  @Override
  public Object loadFavorites(d_2<? super List<FeatureToggleState>> $completion) {
    final String _sql = "SELECT * FROM FeatureToggle";
    final m_2 _statement = m_2.i(_sql, 0);
    final CancellationSignal _cancellationSignal = c_2.a();
    return f_2.b(database, false, _cancellationSignal, new Callable<List<FeatureToggleState>>() {
      @Override
      public List<FeatureToggleState> call() throws Exception {
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfIsEnabled = b_2.e(_cursor, "isEnabled");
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
          _statement.N();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(FeatureToggleState item) {
    this.database.C();
    this.database.D();
    try {
      long _result = this.insertAdapter.i(item);
      this.database.d0();
      return _result;
    } finally {
      this.database.H();
    }
  }

  @Override
  public Object updateSuspend(final FeatureToggleState item,
      d_2<? super b0_2> $completion) {
    return f_2.c(database, true, new Callable<b0_2>() {
      @Override
      public b0_2 call() throws Exception {
        database.D();
        try {
          updateAdapter.h(item);
          database.d0();
          return b0_2.a;
        } finally {
          database.H();
        }
      }
    }, $completion);
  }

  @Override
  public void update(FeatureToggleState item) {
    this.database.C();
    this.database.D();
    try {
      this.updateAdapter.h(item);
      this.database.d0();
    } finally {
      this.database.H();
    }
  }
}
