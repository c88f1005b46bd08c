/*
 * Reads and writes rows of the Track table through Room, and builds tracks together with their
 * featured-track and race rows. Writes go through an insert adapter (INSERT OR IGNORE), an update
 * adapter (UPDATE OR ABORT keyed by trackKey) or a shared UPDATE statement, each inside its own
 * transaction. They run either blocking on a caller thread or through CoroutinesRoom on Room's
 * executors. Reads join Track with FavoriteTrack to derive isFavorite. For TrackWithItems results
 * a first cursor pass collects trackKeys, the two private loaders fill per-key lists with batched
 * IN queries, and a second pass assembles the objects. The two observe methods return Flows that
 * re-run whenever FeaturedTrack, Race, Track or FavoriteTrack change.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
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

import app.converters.IntListConverter;
import app.converters.TrackRaceStatusConverter;
import app.converters.TrackTypeConverter;
import app.racing.BasicTrack;
import app.racing.FeaturedTrack;
import app.racing.Race;
import app.racing.Track;
import app.racing.TrackWithItems;

import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every write here opens a transaction and ends it in a finally block. setTransactionSuccessful is
 * reached only when the statement returns normally, so an exception from any adapter or statement
 * rolls the whole call back.
 */
public final class TrackDaoImpl extends TrackDao2 {
  /**
   * Database that all adapters, statements and queries below are bound to, and whose transactions
   * every method opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Binds seven Track fields in the column order of its INSERT; used by indexOf, indexesOf and
   * lookupIndices.
   */
  private final EntityInsertionAdapter<Track> __insertAdapterOfTrack;

  private final EntityDeletionOrUpdateAdapter<Track> __deleteAdapterOfTrack;

  /**
   * Binds the seven Track fields plus the trackKey again for the WHERE clause; used by insertItem,
   * insertItems and their suspend forms.
   */
  private final EntityDeletionOrUpdateAdapter<Track> __updateAdapterOfTrack;

  /**
   * One compiled UPDATE reused across calls: updateTrackStatus acquires it, binds it, and must
   * release it so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRaceNumber;

  public TrackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that collides with an existing unique key is skipped without an
        // error instead of failing the transaction; the seven placeholders follow the column list
        // exactly, and bind below must keep that order.
        return "INSERT OR IGNORE INTO `Track` (`trackKey`,`brisCode`,`type`,`name`,`status`,`currentRaceNumber`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        // Nullable strings are bound as SQL NULL rather than skipped, so every placeholder from 1
        // to 7 is always filled.
        if (value.getTrackKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackKey());
        }
        if (value.getBrisCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrisCode());
        }
        // The converter's Integer is unboxed for bindLong, so a null result would throw
        // NullPointerException here before anything is written.
        final Integer _tmp = TrackTypeConverter.toInt(value.getType());
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final Integer _tmp_1 = TrackRaceStatusConverter.toInt(value.getStatus());
        stmt.bindLong(5, _tmp_1);
        // currentRaceNumber is a primitive int, so it is bound without a null check.
        stmt.bindLong(6, value.getCurrentRaceNumber());
        if (value.getRaceDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRaceDate());
        }
      }
    };
    this.__deleteAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on trackKey alone, so only position 1 is bound.
        return "DELETE FROM `Track` WHERE `trackKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        if (value.getTrackKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackKey());
        }
      }
    };
    this.__updateAdapterOfTrack = new EntityDeletionOrUpdateAdapter<Track>(__db) {
      @Override
      public String createQuery() {
        // Position 8 is the key in the WHERE clause; trackKey is also written back as column 1
        // with the same value, so the row keeps its key. A track whose key matches no row changes
        // nothing and raises no error; a constraint conflict aborts the statement and throws.
        return "UPDATE OR ABORT `Track` SET `trackKey` = ?,`brisCode` = ?,`type` = ?,`name` = ?,`status` = ?,`currentRaceNumber` = ?,`raceDate` = ? WHERE `trackKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Track value) {
        if (value.getTrackKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackKey());
        }
        if (value.getBrisCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrisCode());
        }
        final Integer _tmp = TrackTypeConverter.toInt(value.getType());
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final Integer _tmp_1 = TrackRaceStatusConverter.toInt(value.getStatus());
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getCurrentRaceNumber());
        if (value.getRaceDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRaceDate());
        }
        // Same value as position 1, so the WHERE targets the row that already holds this trackKey.
        if (value.getTrackKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrackKey());
        }
      }
    };
    this.__preparedStmtOfUpdateRaceNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is race number, then brisCode, then type, and updateTrackStatus binds
        // in exactly that order. Every row sharing the brisCode and type is updated, not one row
        // by key.
        final String _query = "UPDATE track SET currentRaceNumber = ? WHERE brisCode = ? AND type = ?";
        return _query;
      }
    };
  }

  /**
   * The converters in this class are called as static methods on their own classes, so none is
   * listed as required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Calls the superclass body of insertAllIfMissingSuspend explicitly; calling the method by name
   * here would dispatch back to the override below and recurse.
   */
  private Object upsertBase(final List<? extends Track> tracks,
                            Continuation<? super Unit> continuation) {
    return super.insertAllIfMissingSuspend(tracks, continuation);
  }

  /**
   * Fills, in place, the list stored under each trackKey of map with the FeaturedTrack rows whose
   * trackKey matches. Callers put an empty list under every key first, and keys with no rows keep
   * an empty list.
   */
  private void loadFeaturedTracks(final ArrayMap<String, ArrayList<FeaturedTrack>> map) {
    final Set<String> __mapKeySet = map.keySet();
    // No keys means there is nothing to match, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // For 2 × limit + 5 keys the loop calls itself three times: two full batches of limit keys,
    // then one of 5. Each call therefore sees at most limit keys and takes the single-query path.
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Load in batches so each IN clause stays within the bind parameter limit
      ArrayMap<String, ArrayList<FeaturedTrack>> _tmpInnerMap = new ArrayMap<String, ArrayList<FeaturedTrack>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as the outer map, so rows loaded for a batch
        // land in the caller's lists.
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadFeaturedTracks(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<FeaturedTrack>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the final partial batch; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 and this is skipped.
      if (_tmpIndex > 0) {
        loadFeaturedTracks(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `featuredTrackId`,`trackKey`,`raceList`,`label` FROM `FeaturedTrack` WHERE `trackKey` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key; with 3 keys the clause reads IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, and IN never matches NULL, so a null trackKey gets no featured
      // tracks.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Cursor is closed in the finally below, including on the early return when the key column is
    // missing.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackKey");
      // Without a trackKey column no row can be matched to a list, so the lists are left as they
      // are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices match the order of the SELECT list above; changing that list means changing
      // these.
      final int _cursorIndexOfFeaturedTrackId = 0;
      final int _cursorIndexOfTrackKey = 1;
      final int _cursorIndexOfRaceList = 2;
      final int _cursorIndexOfLabel = 3;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // The lookup uses the row's key, so rows are matched by value and the order of keys in the
        // IN list does not matter.
        final ArrayList<FeaturedTrack> _tmpRelation = map.get(_tmpKey);
        if (_tmpRelation != null) {
          final int _tmpFeaturedTrackId;
          _tmpFeaturedTrackId = _cursor.getInt(_cursorIndexOfFeaturedTrackId);
          final String _tmpTrackKey;
          if (_cursor.isNull(_cursorIndexOfTrackKey)) {
            _tmpTrackKey = null;
          } else {
            _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
          }
          final List<Integer> _tmpRaceList;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfRaceList)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfRaceList);
          }
          // raceList is stored as text and turned into a list of integers by the converter.
          _tmpRaceList = IntListConverter.fromText(_tmp);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final FeaturedTrack _item_1 = new FeaturedTrack(_tmpFeaturedTrackId,_tmpTrackKey,_tmpRaceList,_tmpLabel);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching and fill-in-place scheme as loadFeaturedTracks, but for Race rows. Each matched
   * row becomes a Race appended to the list stored under its trackKey.
   */
  private void loadRaces(final ArrayMap<String, ArrayList<Race>> map) {
    final Set<String> __mapKeySet = map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Load in batches so each IN clause stays within the bind parameter limit
      ArrayMap<String, ArrayList<Race>> _tmpInnerMap = new ArrayMap<String, ArrayList<Race>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadRaces(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Race>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadRaces(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twenty-two columns; the fixed indices 0 through 21 below follow this order, so adding or
    // reordering a column here means shifting them.
    _stringBuilder.append("SELECT `track`,`trackType`,`race`,`trackKey`,`raceKey`,`raceDate`,`mtp`,`postTimestamp`,`raceStatus`,`distance`,`surface`,`surfaceCondition`,`ageRestrictions`,`sexRestrictions`,`longDescription`,`country`,`description`,`raceType`,`purse`,`maxClaimPrice`,`grade`,`hasSilks` FROM `Race` WHERE `trackKey` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // With no trackKey column the rows cannot be grouped, so the method returns and leaves every
      // list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackKey");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTrack = 0;
      final int _cursorIndexOfTrackType = 1;
      final int _cursorIndexOfRace = 2;
      final int _cursorIndexOfTrackKey = 3;
      final int _cursorIndexOfRaceKey = 4;
      final int _cursorIndexOfRaceDate = 5;
      final int _cursorIndexOfMtp = 6;
      final int _cursorIndexOfPostTimestamp = 7;
      final int _cursorIndexOfRaceStatus = 8;
      final int _cursorIndexOfDistance = 9;
      final int _cursorIndexOfSurface = 10;
      final int _cursorIndexOfSurfaceCondition = 11;
      final int _cursorIndexOfAgeRestrictions = 12;
      final int _cursorIndexOfSexRestrictions = 13;
      final int _cursorIndexOfLongDescription = 14;
      final int _cursorIndexOfCountry = 15;
      final int _cursorIndexOfDescription = 16;
      final int _cursorIndexOfRaceType = 17;
      final int _cursorIndexOfPurse = 18;
      final int _cursorIndexOfMaxClaimPrice = 19;
      final int _cursorIndexOfGrade = 20;
      final int _cursorIndexOfHasSilks = 21;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<Race> _tmpRelation = map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpTrack;
          if (_cursor.isNull(_cursorIndexOfTrack)) {
            _tmpTrack = null;
          } else {
            _tmpTrack = _cursor.getString(_cursorIndexOfTrack);
          }
          final TrackType _tmpTrackType;
          // trackType and raceStatus are stored as integers and turned back into enums by their
          // converters.
          _tmpTrackType = TrackTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfTrackType));
          final int _tmpRace;
          _tmpRace = _cursor.getInt(_cursorIndexOfRace);
          final String _tmpTrackKey;
          if (_cursor.isNull(_cursorIndexOfTrackKey)) {
            _tmpTrackKey = null;
          } else {
            _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
          }
          final String _tmpRaceKey;
          if (_cursor.isNull(_cursorIndexOfRaceKey)) {
            _tmpRaceKey = null;
          } else {
            _tmpRaceKey = _cursor.getString(_cursorIndexOfRaceKey);
          }
          final String _tmpRaceDate;
          if (_cursor.isNull(_cursorIndexOfRaceDate)) {
            _tmpRaceDate = null;
          } else {
            _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
          }
          final int _tmpMtp;
          _tmpMtp = _cursor.getInt(_cursorIndexOfMtp);
          final long _tmpPostTimestamp;
          // postTimestamp is read as a long, unlike mtp and race, which are read as ints.
          _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
          final TrackRaceStatus _tmpRaceStatus;
          _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(_cursorIndexOfRaceStatus));
          final String _tmpDistance;
          if (_cursor.isNull(_cursorIndexOfDistance)) {
            _tmpDistance = null;
          } else {
            _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
          }
          final String _tmpSurface;
          if (_cursor.isNull(_cursorIndexOfSurface)) {
            _tmpSurface = null;
          } else {
            _tmpSurface = _cursor.getString(_cursorIndexOfSurface);
          }
          final String _tmpSurfaceCondition;
          if (_cursor.isNull(_cursorIndexOfSurfaceCondition)) {
            _tmpSurfaceCondition = null;
          } else {
            _tmpSurfaceCondition = _cursor.getString(_cursorIndexOfSurfaceCondition);
          }
          final String _tmpAgeRestrictions;
          if (_cursor.isNull(_cursorIndexOfAgeRestrictions)) {
            _tmpAgeRestrictions = null;
          } else {
            _tmpAgeRestrictions = _cursor.getString(_cursorIndexOfAgeRestrictions);
          }
          final String _tmpSexRestrictions;
          if (_cursor.isNull(_cursorIndexOfSexRestrictions)) {
            _tmpSexRestrictions = null;
          } else {
            _tmpSexRestrictions = _cursor.getString(_cursorIndexOfSexRestrictions);
          }
          final String _tmpLongDescription;
          if (_cursor.isNull(_cursorIndexOfLongDescription)) {
            _tmpLongDescription = null;
          } else {
            _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
          }
          final String _tmpCountry;
          if (_cursor.isNull(_cursorIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpRaceType;
          if (_cursor.isNull(_cursorIndexOfRaceType)) {
            _tmpRaceType = null;
          } else {
            _tmpRaceType = _cursor.getString(_cursorIndexOfRaceType);
          }
          final String _tmpPurse;
          if (_cursor.isNull(_cursorIndexOfPurse)) {
            _tmpPurse = null;
          } else {
            _tmpPurse = _cursor.getString(_cursorIndexOfPurse);
          }
          final String _tmpMaxClaimPrice;
          if (_cursor.isNull(_cursorIndexOfMaxClaimPrice)) {
            _tmpMaxClaimPrice = null;
          } else {
            _tmpMaxClaimPrice = _cursor.getString(_cursorIndexOfMaxClaimPrice);
          }
          final String _tmpGrade;
          if (_cursor.isNull(_cursorIndexOfGrade)) {
            _tmpGrade = null;
          } else {
            _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
          }
          final boolean _tmpHasSilks;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasSilks);
          // Any nonzero stored value counts as true, so 1 and 2 both give hasSilks = true and only
          // 0 gives false.
          _tmpHasSilks = _tmp != 0;
          // Constructor arguments follow the SELECT column order.
          final Race _item_1 = new Race(_tmpTrack,_tmpTrackType,_tmpRace,_tmpTrackKey,_tmpRaceKey,_tmpRaceDate,_tmpMtp,_tmpPostTimestamp,_tmpRaceStatus,_tmpDistance,_tmpSurface,_tmpSurfaceCondition,_tmpAgeRestrictions,_tmpSexRestrictions,_tmpLongDescription,_tmpCountry,_tmpDescription,_tmpRaceType,_tmpPurse,_tmpMaxClaimPrice,_tmpGrade,_tmpHasSilks);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Inserts one track and returns the new row id. The IGNORE conflict rule means a track colliding
   * with an existing key is skipped rather than thrown; the id then does not come from a new row.
   */
  @Override
  public long indexOf(final Track track) {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfTrack.insertAndReturnId(track);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs an UPDATE OR ABORT of the row with the track's trackKey, not an insert; a track with no
   * existing row changes nothing. Passing true makes CoroutinesRoom run the callable on Room's
   * transaction executor.
   */
  @Override
  public Object insertItemSuspend(final Track track, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is discarded; callers learn nothing
          // about a missing row.
          __updateAdapterOfTrack.handle(track);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking form of insertItemSuspend: the same keyed UPDATE, run on the calling thread inside a
   * transaction.
   */
  @Override
  public void insertItem(final Track track) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrack.handle(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all tracks in one transaction and returns one id per input, in input order. An
   * exception on any row rolls back the rows already inserted in this call.
   */
  @Override
  public List<Long> indexesOf(final List<? extends Track> tracks) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertAdapterOfTrack.insertAndReturnIdsList(tracks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend form of indexesOf: the same inserts, one transaction, and one id per input in order.
   */
  @Override
  public Object lookupIndices(final List<? extends Track> tracks,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertAdapterOfTrack.insertAndReturnIdsList(tracks);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates each track by its trackKey within one transaction; if any update aborts on a conflict,
   * the exception rolls back the updates before it.
   */
  @Override
  public Object insertItemsSuspend(final List<? extends Track> tracks,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTrack.handleMultiple(tracks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the superclass logic through upsertBase inside a Room transaction. Every statement that
   * logic issues therefore commits together or rolls back together.
   */
  @Override
  public Object insertAllIfMissingSuspend(final List<? extends Track> tracks,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.<Unit>withTransaction(__db, (__cont) -> TrackDaoImpl.this.upsertBase(tracks, __cont), continuation);
  }

  /**
   * Blocking form of insertItemsSuspend: per-track keyed updates in one transaction on the calling
   * thread.
   */
  @Override
  public void insertItems(final List<? extends Track> tracks) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfTrack.handleMultiple(tracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every Track row whose trackKey is not in the list and keeps the listed ones. With rows
   * A, B and C and the list [A, C], only B is removed. A null in the list makes NOT IN yield NULL
   * for every row, so nothing is deleted.
   */
  @Override
  public Object deleteTracks(final List<String> trackKeysToInvalidate,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is rebuilt on every call because the number of placeholders depends on the list
        // size; the compiled statement is not pooled.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Track WHERE trackKey NOT IN (");
        final int _inputSize = trackKeysToInvalidate.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : trackKeysToInvalidate) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // The statement is compiled and bound before the transaction begins; only the execution
        // runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one track by trackKey and returns its name, key, race date and favourite flag, or
   * null when no row matches.
   */
  @Override
  public Object findTrackByCode(final String tracKey, Continuation<? super BasicTrack> continuation) {
    // The LEFT OUTER JOIN keeps tracks with no favourite row. f.brisCode is then NULL, so
    // isFavorite is 0; with a matching FavoriteTrack for the same brisCode and type it is 1.
    final String _sql = "SELECT t.name, t.trackKey, t.raceDate, (f.brisCode IS NOT NULL) as isFavorite FROM TRACK t LEFT OUTER JOIN FavoriteTrack f on t.brisCode == f.brisCode AND t.type = f.trackType WHERE t.trackKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tracKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tracKey);
    }
    // The signal lets cancelling the coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read that runs outside a transaction, on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BasicTrack>() {
      @Override
      public BasicTrack call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices follow the SELECT list order: name, trackKey, raceDate, isFavorite.
          final int _cursorIndexOfName = 0;
          final int _cursorIndexOfTrackKey = 1;
          final int _cursorIndexOfRaceDate = 2;
          final int _cursorIndexOfIsFavorite = 3;
          final BasicTrack _result;
          // Only the first row is read; the result is null when the key matches nothing.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpTrackKey;
            if (_cursor.isNull(_cursorIndexOfTrackKey)) {
              _tmpTrackKey = null;
            } else {
              _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
            }
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            // The BasicTrack constructor takes trackKey, raceDate, name, isFavorite, which is a
            // different order from the SELECT list.
            _result = new BasicTrack(_tmpTrackKey,_tmpRaceDate,_tmpName,_tmpIsFavorite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is used once, so it is released here as well as the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the first track, by name, with the given brisCode and type, together with its featured
   * tracks, races and favourite flag. Returns null when no track matches.
   */
  @Override
  public Object findTrackRaceByCode(final String track, final TrackType type,
      Continuation<? super TrackWithItems> continuation) {
    // Several rows can share a brisCode and type; ORDER BY name decides which one is returned,
    // since only the first row is used.
    final String _sql = "SELECT t.*, (f.brisCode IS NOT NULL) as isFavorite FROM Track t LEFT OUTER JOIN FavoriteTrack f on t.brisCode == f.brisCode AND t.type = f.trackType WHERE t.brisCode = ? AND t.type = ? ORDER BY t.name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (track == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, track);
    }
    _argIndex = 2;
    // The type is bound as its converted integer; a null result would throw when unboxed.
    final Integer _tmp = TrackTypeConverter.toInt(type);
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The main query and the two loader queries run inside one transaction, so tracks and their
    // related rows are read from the same database state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TrackWithItems>() {
      @Override
      public TrackWithItems call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns come from t.*, so they are looked up by name; a missing column throws here
            // instead of misreading data.
            final int _cursorIndexOfTrackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "trackKey");
            final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCurrentRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRaceNumber");
            final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final ArrayMap<String, ArrayList<FeaturedTrack>> _collectionFeaturedTracks = new ArrayMap<String, ArrayList<FeaturedTrack>>();
            final ArrayMap<String, ArrayList<Race>> _collectionRaces = new ArrayMap<String, ArrayList<Race>>();
            // The first pass only registers an empty list per trackKey, so the loaders can query
            // all keys at once.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfTrackKey);
              ArrayList<FeaturedTrack> _tmpFeaturedTracksCollection = _collectionFeaturedTracks.get(_tmpKey);
              if (_tmpFeaturedTracksCollection == null) {
                _tmpFeaturedTracksCollection = new ArrayList<FeaturedTrack>();
                _collectionFeaturedTracks.put(_tmpKey, _tmpFeaturedTracksCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfTrackKey);
              ArrayList<Race> _tmpRacesCollection = _collectionRaces.get(_tmpKey_1);
              if (_tmpRacesCollection == null) {
                _tmpRacesCollection = new ArrayList<Race>();
                _collectionRaces.put(_tmpKey_1, _tmpRacesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // The loaders must run after the first pass so every key is present; they fill the
            // lists stored in these maps.
            loadFeaturedTracks(_collectionFeaturedTracks);
            loadRaces(_collectionRaces);
            final TrackWithItems _result;
            // Only the first row, the lowest name, becomes the result.
            if (_cursor.moveToFirst()) {
              final Track _tmpTrack;
              final boolean _tmpIsFavorite;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_1 != 0;
              // Track is null only when all seven columns are NULL. A single non-null column is
              // enough to build a Track, with the other string fields left null.
              if (!(_cursor.isNull(_cursorIndexOfTrackKey) && _cursor.isNull(_cursorIndexOfBrisCode) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRaceStatus) && _cursor.isNull(_cursorIndexOfCurrentRaceNumber) && _cursor.isNull(_cursorIndexOfRaceDate))) {
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfTrackKey);
                }
                final String _tmpBrisCode;
                if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                  _tmpBrisCode = null;
                } else {
                  _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
                }
                final TrackType _tmpType;
                _tmpType = TrackTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfType));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final TrackRaceStatus _tmpRaceStatus;
                _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(_cursorIndexOfRaceStatus));
                final int _tmpCurrentRaceNumber;
                _tmpCurrentRaceNumber = _cursor.getInt(_cursorIndexOfCurrentRaceNumber);
                final String _tmpRaceDate;
                if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                  _tmpRaceDate = null;
                } else {
                  _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
                }
                _tmpTrack = new Track(_tmpKey_2,_tmpBrisCode,_tmpType,_tmpName,_tmpRaceStatus,_tmpCurrentRaceNumber,_tmpRaceDate);
              } else {
                _tmpTrack = null;
              }
              // Every key was added in the first pass, so this lookup returns the list the loaders
              // filled; the empty-list fallback only guards a missing entry.
              ArrayList<FeaturedTrack> _tmpFeaturedTracksCollection_1 = _collectionFeaturedTracks.get(_cursor.getString(_cursorIndexOfTrackKey));
              if (_tmpFeaturedTracksCollection_1 == null) {
                _tmpFeaturedTracksCollection_1 = new ArrayList<FeaturedTrack>();
              }
              ArrayList<Race> _tmpRacesCollection_1 = _collectionRaces.get(_cursor.getString(_cursorIndexOfTrackKey));
              if (_tmpRacesCollection_1 == null) {
                _tmpRacesCollection_1 = new ArrayList<Race>();
              }
              _result = new TrackWithItems(_tmpTrack,_tmpFeaturedTracksCollection_1,_tmpRacesCollection_1,_tmpIsFavorite);
            } else {
              _result = null;
            }
            // Nothing was written, but marking success lets the read-only transaction end without
            // a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Emits every track that has a Race row for its current race number, with related items and
   * favourite flag, and re-queries on each change to the four watched tables.
   */
  @Override
  public Flow<List<TrackWithItems>> observeAllTracks() {
    // The INNER JOIN drops tracks with no Race row matching their brisCode, type and
    // currentRaceNumber, and yields one row per matching Race row. Sorting is by track status,
    // race status and mtp, then by postTimestamp when mtp exceeds 98, otherwise by name. Ties
    // reach the CASE only when mtp is equal, so both rows take the same branch: with mtp 120 they
    // sort by postTimestamp, with mtp 5 by name.
    final String _sql = "SELECT t.*, (f.brisCode IS NOT NULL) as isFavorite FROM Track t INNER JOIN Race r on t.brisCode = r.track AND t.type = r.trackType AND t.currentRaceNumber = r.race LEFT OUTER JOIN FavoriteTrack f on t.brisCode == f.brisCode AND t.type = f.trackType ORDER BY t.status ASC, r.raceStatus ASC, r.mtp ASC,case when r.mtp > 98 then r.postTimestamp else t.name end";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs call whenever any of these four tables changes.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"FeaturedTrack","Race","Track","FavoriteTrack"}, new Callable<List<TrackWithItems>>() {
      @Override
      public List<TrackWithItems> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTrackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "trackKey");
            final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCurrentRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRaceNumber");
            final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final ArrayMap<String, ArrayList<FeaturedTrack>> _collectionFeaturedTracks = new ArrayMap<String, ArrayList<FeaturedTrack>>();
            final ArrayMap<String, ArrayList<Race>> _collectionRaces = new ArrayMap<String, ArrayList<Race>>();
            // First pass: register an empty list per trackKey. Duplicate rows for the same track
            // share one list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfTrackKey);
              ArrayList<FeaturedTrack> _tmpFeaturedTracksCollection = _collectionFeaturedTracks.get(_tmpKey);
              if (_tmpFeaturedTracksCollection == null) {
                _tmpFeaturedTracksCollection = new ArrayList<FeaturedTrack>();
                _collectionFeaturedTracks.put(_tmpKey, _tmpFeaturedTracksCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfTrackKey);
              ArrayList<Race> _tmpRacesCollection = _collectionRaces.get(_tmpKey_1);
              if (_tmpRacesCollection == null) {
                _tmpRacesCollection = new ArrayList<Race>();
                _collectionRaces.put(_tmpKey_1, _tmpRacesCollection);
              }
            }
            // Rewinds to before the first row so the second pass's moveToNext starts at row 0;
            // without it the loop below would see no rows.
            _cursor.moveToPosition(-1);
            loadFeaturedTracks(_collectionFeaturedTracks);
            loadRaces(_collectionRaces);
            // Presized to the row count, since each row becomes exactly one item.
            final List<TrackWithItems> _result = new ArrayList<TrackWithItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TrackWithItems _item;
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final Track _tmpTrack;
              // Same rule as in findTrackRaceByCode: Track is null only when all seven track
              // columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfTrackKey) && _cursor.isNull(_cursorIndexOfBrisCode) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRaceStatus) && _cursor.isNull(_cursorIndexOfCurrentRaceNumber) && _cursor.isNull(_cursorIndexOfRaceDate))) {
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfTrackKey);
                }
                final String _tmpBrisCode;
                if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                  _tmpBrisCode = null;
                } else {
                  _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
                }
                final TrackType _tmpType;
                _tmpType = TrackTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfType));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final TrackRaceStatus _tmpRaceStatus;
                _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(_cursorIndexOfRaceStatus));
                final int _tmpCurrentRaceNumber;
                _tmpCurrentRaceNumber = _cursor.getInt(_cursorIndexOfCurrentRaceNumber);
                final String _tmpRaceDate;
                if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                  _tmpRaceDate = null;
                } else {
                  _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
                }
                _tmpTrack = new Track(_tmpKey_2,_tmpBrisCode,_tmpType,_tmpName,_tmpRaceStatus,_tmpCurrentRaceNumber,_tmpRaceDate);
              } else {
                _tmpTrack = null;
              }
              ArrayList<FeaturedTrack> _tmpFeaturedTracksCollection_1 = _collectionFeaturedTracks.get(_cursor.getString(_cursorIndexOfTrackKey));
              if (_tmpFeaturedTracksCollection_1 == null) {
                _tmpFeaturedTracksCollection_1 = new ArrayList<FeaturedTrack>();
              }
              ArrayList<Race> _tmpRacesCollection_1 = _collectionRaces.get(_cursor.getString(_cursorIndexOfTrackKey));
              if (_tmpRacesCollection_1 == null) {
                _tmpRacesCollection_1 = new ArrayList<Race>();
              }
              // Rows for the same trackKey receive the same list objects, so duplicate items share
              // their featured tracks and races.
              _item = new TrackWithItems(_tmpTrack,_tmpFeaturedTracksCollection_1,_tmpRacesCollection_1,_tmpIsFavorite);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is acquired once outside call and reused on every re-query, so it is
      // released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same loading as observeAllTracks but ordered by name only. With no WHERE clause, every track
   * that has a Race row for its current race number is emitted, once per matching Race row.
   */
  @Override
  public Flow<List<TrackWithItems>> observeActiveTracks() {
    final String _sql = "select t.*, (f.brisCode IS NOT NULL) as isFavorite FROM Track t INNER JOIN Race r on t.brisCode = r.track AND t.type = r.trackType AND t.currentRaceNumber = r.race LEFT OUTER JOIN FavoriteTrack f on t.brisCode == f.brisCode AND t.type = f.trackType ORDER BY t.name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"FeaturedTrack","Race","Track","FavoriteTrack"}, new Callable<List<TrackWithItems>>() {
      @Override
      public List<TrackWithItems> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTrackKey = CursorUtil.getColumnIndexOrThrow(_cursor, "trackKey");
            final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCurrentRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentRaceNumber");
            final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final ArrayMap<String, ArrayList<FeaturedTrack>> _collectionFeaturedTracks = new ArrayMap<String, ArrayList<FeaturedTrack>>();
            final ArrayMap<String, ArrayList<Race>> _collectionRaces = new ArrayMap<String, ArrayList<Race>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfTrackKey);
              ArrayList<FeaturedTrack> _tmpFeaturedTracksCollection = _collectionFeaturedTracks.get(_tmpKey);
              if (_tmpFeaturedTracksCollection == null) {
                // As in observeAllTracks, the first pass only creates the per-key lists that the
                // loaders then fill.
                _tmpFeaturedTracksCollection = new ArrayList<FeaturedTrack>();
                _collectionFeaturedTracks.put(_tmpKey, _tmpFeaturedTracksCollection);
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfTrackKey);
              ArrayList<Race> _tmpRacesCollection = _collectionRaces.get(_tmpKey_1);
              if (_tmpRacesCollection == null) {
                _tmpRacesCollection = new ArrayList<Race>();
                _collectionRaces.put(_tmpKey_1, _tmpRacesCollection);
              }
            }
            // Rewinds so the building loop below starts from the first row.
            _cursor.moveToPosition(-1);
            loadFeaturedTracks(_collectionFeaturedTracks);
            loadRaces(_collectionRaces);
            final List<TrackWithItems> _result = new ArrayList<TrackWithItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TrackWithItems _item;
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp != 0;
              final Track _tmpTrack;
              if (!(_cursor.isNull(_cursorIndexOfTrackKey) && _cursor.isNull(_cursorIndexOfBrisCode) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRaceStatus) && _cursor.isNull(_cursorIndexOfCurrentRaceNumber) && _cursor.isNull(_cursorIndexOfRaceDate))) {
                final String _tmpKey_2;
                if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                  _tmpKey_2 = null;
                } else {
                  _tmpKey_2 = _cursor.getString(_cursorIndexOfTrackKey);
                }
                final String _tmpBrisCode;
                if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                  _tmpBrisCode = null;
                } else {
                  _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
                }
                final TrackType _tmpType;
                _tmpType = TrackTypeConverter.fromInt(_cursor.getInt(_cursorIndexOfType));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final TrackRaceStatus _tmpRaceStatus;
                _tmpRaceStatus = TrackRaceStatusConverter.fromInt(_cursor.getInt(_cursorIndexOfRaceStatus));
                final int _tmpCurrentRaceNumber;
                _tmpCurrentRaceNumber = _cursor.getInt(_cursorIndexOfCurrentRaceNumber);
                final String _tmpRaceDate;
                if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                  _tmpRaceDate = null;
                } else {
                  _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
                }
                _tmpTrack = new Track(_tmpKey_2,_tmpBrisCode,_tmpType,_tmpName,_tmpRaceStatus,_tmpCurrentRaceNumber,_tmpRaceDate);
              } else {
                _tmpTrack = null;
              }
              ArrayList<FeaturedTrack> _tmpFeaturedTracksCollection_1 = _collectionFeaturedTracks.get(_cursor.getString(_cursorIndexOfTrackKey));
              if (_tmpFeaturedTracksCollection_1 == null) {
                _tmpFeaturedTracksCollection_1 = new ArrayList<FeaturedTrack>();
              }
              ArrayList<Race> _tmpRacesCollection_1 = _collectionRaces.get(_cursor.getString(_cursorIndexOfTrackKey));
              if (_tmpRacesCollection_1 == null) {
                _tmpRacesCollection_1 = new ArrayList<Race>();
              }
              _item = new TrackWithItems(_tmpTrack,_tmpFeaturedTracksCollection_1,_tmpRacesCollection_1,_tmpIsFavorite);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released on collection for the same reason as in observeAllTracks: the statement is reused
      // by every emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sets currentRaceNumber on every Track row with the given brisCode and type. When none match,
   * nothing changes and no error is raised.
   */
  @Override
  public Object updateTrackStatus(final String track, final TrackType type,
      final int currentRaceNumber, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared statement; it is released after the transaction ends so the next caller
        // can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRaceNumber.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentRaceNumber);
        _argIndex = 2;
        if (track == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, track);
        }
        _argIndex = 3;
        final Integer _tmp = TrackTypeConverter.toInt(type);
        // The type is bound as its converted integer, as in the other type-filtered queries.
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Placed in finally so the statement goes back to the shared holder even when the update
          // throws.
          __preparedStmtOfUpdateRaceNumber.release(_stmt);
        }
      }
    }, continuation);
  }

  // BaseDao's updateItem is the same single-row update as insertItemSuspend.
  @Override
  public Object updateItem(final Track item, final Continuation<? super Unit> $completion) {
    // Returns the same pending result as insertItemSuspend, so the caller suspends on that
    // method's transaction-executor call.
    return insertItemSuspend(item, $completion);
  }
}
