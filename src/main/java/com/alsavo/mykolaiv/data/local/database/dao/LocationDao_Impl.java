/*
 * Stores map points in `locations`, each with lat, lng and the pathId it belongs to, and reads
 * them back all at once or by pathId. Construction prepares the insert, delete and update adapters
 * plus a shared DELETE statement on the given RoomDatabase. Each write then runs inside a
 * transaction that commits only when setTransactionSuccessful is reached, so a thrown exception
 * rolls it back. Reads build each Location from lat, lng and pathId and then set the id from its
 * column, and that id is what update and delete later match on.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over `locations`. The id is an autoincrement key kept outside the Location constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl implements LocationDao {
  // Shared by every adapter and query below; all transactions opened by this DAO are on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  private final EntityDeletionOrUpdateAdapter<Location> __deletionAdapterOfLocation;

  private final EntityDeletionOrUpdateAdapter<Location> __updateAdapterOfLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): an id of 0 gets a new rowid; a nonzero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `locations`(`id`,`lat`,`lng`,`pathId`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Slot 1 takes the raw id, which the nullif in the query then maps; lat and lng bind as
      // doubles, and pathId binds as a string or as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        if (value.getPathId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPathId());
        }
      }
    };
    // Deletes by id only, so lat, lng and pathId of the passed Location are not compared; an id
    // with no row deletes nothing.
    this.__deletionAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Keyed on id: a Location whose id has no row updates nothing, and a failed constraint aborts
    // and throws, which rolls back the enclosing transaction.
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `locations` SET `id` = ?,`lat` = ?,`lng` = ?,`pathId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        if (value.getPathId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPathId());
        }
        // Slot 5 is the WHERE key; binding the same id as slot 1 keeps the row's id unchanged
        // while its coordinates and pathId are rewritten.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Location location) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Location> locations) {
    // One transaction covers the list, so a failing row rolls back every row of this call and the
    // list is stored in full or not at all; each element with id 0 gets its own new id.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Location location) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Location location) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction, so this call keeps the
    // compiled statement until the delete commits or rolls back.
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
  public List<Location> getAll() {
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      // An empty table gives an empty list; rows come in whatever order SQLite returns, since the
      // SELECT has no ORDER BY.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpPathId;
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        _item = new Location(_tmpLat,_tmpLng,_tmpPathId);
        // Update and delete key on getId, so copying the stored id here is what lets a Location
        // read by this method be changed or removed later.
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
  public List<Location> getAllByPathId(final String pathId) {
    // A null pathId binds NULL and matches nothing, so it gives an empty list.
    final String _sql = "SELECT * FROM locations WHERE pathId = ?";
    // One bind slot for pathId; the query object comes from a shared pool, so the release in
    // finally is what returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pathId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pathId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      // Same mapping as getAll; a pathId with no points gives an empty list, and the points have
      // no defined order because the SELECT has no ORDER BY.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        final String _tmpPathId;
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        _item = new Location(_tmpLat,_tmpLng,_tmpPathId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
