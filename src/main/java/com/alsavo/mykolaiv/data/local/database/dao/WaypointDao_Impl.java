/*
 * Reads and writes the waypoints_ table, whose records hold a latitude, a longitude, a place id
 * and a creation time, through Room on the given RoomDatabase. The constructor prepares an insert,
 * a delete and an update adapter plus two shared delete statements: one clears the rows for a
 * place id and one clears the whole table. Each write runs in its own transaction, which commits
 * only when no exception escapes. Each shared statement is acquired before that transaction and
 * released after it. Both reads map rows the same way, and getAllByPlaceId adds a placeId filter.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.Waypoint;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WaypointDao_Impl implements WaypointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Waypoint> __insertionAdapterOfWaypoint;

  private final EntityDeletionOrUpdateAdapter<Waypoint> __deletionAdapterOfWaypoint;

  private final EntityDeletionOrUpdateAdapter<Waypoint> __updateAdapterOfWaypoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByPlaceId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WaypointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so the table supplies the key for a new waypoint. A
    // nonzero id is written as given, and OR REPLACE overwrites any row that already has it.
    this.__insertionAdapterOfWaypoint = new EntityInsertionAdapter<Waypoint>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `waypoints_`(`id`,`lat`,`lng`,`placeId`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Waypoint value) {
        statement.bindLong(1, value.getId());
        // lat and lng are primitive doubles and createdAt is a long, so only placeId needs a null
        // branch.
        statement.bindDouble(2, value.getLat());
        statement.bindDouble(3, value.getLng());
        if (value.getPlaceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPlaceId());
        }
        statement.bindLong(5, value.getCreatedAt());
      }
    };
    this.__deletionAdapterOfWaypoint = new EntityDeletionOrUpdateAdapter<Waypoint>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `waypoints_` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Waypoint value) {
        statement.bindLong(1, value.getId());
      }
    };
    // Binds the id to both SET and WHERE, so the key stays the same while lat, lng, placeId and
    // createdAt are rewritten. OR ABORT aborts the statement and throws on a constraint failure.
    this.__updateAdapterOfWaypoint = new EntityDeletionOrUpdateAdapter<Waypoint>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `waypoints_` SET `id` = ?,`lat` = ?,`lng` = ?,`placeId` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Waypoint value) {
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getLat());
        statement.bindDouble(3, value.getLng());
        if (value.getPlaceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPlaceId());
        }
        statement.bindLong(5, value.getCreatedAt());
        statement.bindLong(6, value.getId());
      }
    };
    // A shared statement with one placeholder, which deleteAllByPlaceId fills on each use. Callers
    // hold it only between acquire and release.
    this.__preparedStmtOfDeleteAllByPlaceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM waypoints_ WHERE placeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM waypoints_";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Waypoint waypoint) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWaypoint.insert(waypoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Waypoint> waypoints) {
    __db.beginTransaction();
    try {
      // All waypoints go in one transaction, so a failure on any of them rolls back the whole
      // batch.
      __insertionAdapterOfWaypoint.insert(waypoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Waypoint waypoint) {
    __db.beginTransaction();
    try {
      // Deletes by id only; the other fields of the passed waypoint are ignored.
      __deletionAdapterOfWaypoint.handle(waypoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Waypoint waypoint) {
    __db.beginTransaction();
    try {
      __updateAdapterOfWaypoint.handle(waypoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByPlaceId(final String placeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByPlaceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null placeId is bound as NULL, and placeId = NULL matches no row in SQL. So a null
      // argument deletes nothing, not even the rows whose placeId is NULL.
      if (placeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, placeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement returns for reuse even when the delete
      // throws.
      __preparedStmtOfDeleteAllByPlaceId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Waypoint> getAll() {
    final String _sql = "SELECT * FROM waypoints_";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      // Presized from the cursor count; an empty table yields an empty list, never null.
      final List<Waypoint> _result = new ArrayList<Waypoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Waypoint _item;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        // The constructor has no id parameter, so the key is read separately and applied with
        // setId. It is read with getInt, so ids must fit in an int.
        _item = new Waypoint(_tmpLat,_tmpLng,_tmpPlaceId,_tmpCreatedAt);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Waypoint> getAllByPlaceId(final String placeId) {
    // Same NULL rule as deleteAllByPlaceId: a null placeId returns an empty list, so waypoints
    // with no place cannot be fetched through this method.
    final String _sql = "SELECT * FROM waypoints_ WHERE placeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final List<Waypoint> _result = new ArrayList<Waypoint>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Waypoint _item;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item = new Waypoint(_tmpLat,_tmpLng,_tmpPlaceId,_tmpCreatedAt);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned in finally, so a mapping exception
      // leaks neither.
      _cursor.close();
      _statement.release();
    }
  }
}
