/*
 * Saves entries in `my_path` by pathId with an isTracking flag and an updatedAt string, and finds
 * them all, one by pathId, or the one flagged as tracking. The constructor prepares insert, delete
 * and update adapters and a shared DELETE statement on the given RoomDatabase. Each write runs in
 * a transaction that commits only when setTransactionSuccessful is reached. The flag is written as
 * integer 1 or 0 and read back as nonzero, and getTrackingTask depends on the 1 that these writes
 * store for true.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.MyPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over `my_path`, keyed by pathId. MyPath.path is not a column and reads back null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyPathDao_Impl implements MyPathDao {
  // Shared by every adapter and query below; all transactions opened by this DAO are on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyPath> __insertionAdapterOfMyPath;

  private final EntityDeletionOrUpdateAdapter<MyPath> __deletionAdapterOfMyPath;

  private final EntityDeletionOrUpdateAdapter<MyPath> __updateAdapterOfMyPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MyPathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyPath = new EntityInsertionAdapter<MyPath>(__db) {
      @Override
      public String createQuery() {
        // Saving a route that is already saved replaces its row.
        return "INSERT OR REPLACE INTO `my_path`(`pathId`,`isTracking`,`updatedAt`) VALUES (?,?,?)";
      }

      // Binds pathId, the flag and updatedAt in the column order of the INSERT; a null string
      // binds SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, MyPath value) {
        if (value.getPathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPathId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; getTrackingTask
        // matches on exactly that 1.
        _tmp = value.isTracking() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedAt());
        }
      }
    };
    // Deletes by pathId alone; the flag and updatedAt of the passed MyPath are ignored, and an
    // unknown pathId deletes nothing.
    this.__deletionAdapterOfMyPath = new EntityDeletionOrUpdateAdapter<MyPath>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `my_path` WHERE `pathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPath value) {
        if (value.getPathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPathId());
        }
      }
    };
    // UPDATE OR ABORT keyed on pathId: a pathId with no row changes nothing, and a constraint
    // failure throws before setTransactionSuccessful, so update then rolls back.
    this.__updateAdapterOfMyPath = new EntityDeletionOrUpdateAdapter<MyPath>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `my_path` SET `pathId` = ?,`isTracking` = ?,`updatedAt` = ? WHERE `pathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPath value) {
        if (value.getPathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPathId());
        }
        final int _tmp;
        _tmp = value.isTracking() ? 1 : 0;
        // Same 1/0 mapping as the insert, so an update that sets isTracking to true makes the row
        // visible to getTrackingTask.
        stmt.bindLong(2, _tmp);
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedAt());
        }
        // Slot 4 is the WHERE key and repeats pathId, so update never changes pathId itself.
        if (value.getPathId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPathId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_path";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyPath myPath) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyPath.insert(myPath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends MyPath> myPaths) {
    // One transaction covers the whole list: if any row fails, none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyPath.insert(myPaths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MyPath myPath) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMyPath.handle(myPath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MyPath myPath) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMyPath.handle(myPath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction, so the shared statement
    // stays with this call until the delete commits or rolls back.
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
  public List<MyPath> getAll() {
    final String _sql = "SELECT * FROM my_path";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      final int _cursorIndexOfIsTracking = _cursor.getColumnIndexOrThrow("isTracking");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      // An empty table gives an empty list; rows come in SQLite's order because there is no ORDER
      // BY.
      final List<MyPath> _result = new ArrayList<MyPath>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyPath _item;
        final String _tmpPathId;
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        final boolean _tmpIsTracking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTracking);
        // Any nonzero integer reads as true, so a stored 2 gives true here, yet getTrackingTask
        // would not match it because it tests for exactly 1.
        _tmpIsTracking = _tmp != 0;
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new MyPath(_tmpPathId,_tmpIsTracking,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyPath getByPathId(final String pathId) {
    final String _sql = "SELECT * FROM my_path WHERE pathId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pathId binds SQL NULL, which `=` never matches, so the result is then null.
    if (pathId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pathId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      final int _cursorIndexOfIsTracking = _cursor.getColumnIndexOrThrow("isTracking");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final MyPath _result;
      // moveToFirst is false when no row matched, which yields null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpPathId;
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        final boolean _tmpIsTracking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTracking);
        _tmpIsTracking = _tmp != 0;
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new MyPath(_tmpPathId,_tmpIsTracking,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyPath getTrackingTask() {
    // The saved route being tracked now, or null when none is.
    final String _sql = "SELECT * FROM my_path WHERE isTracking = 1 LIMIT 1";
    // No bind slots. Because there is no ORDER BY, if more than one row has isTracking = 1, the
    // row returned is whichever one SQLite reads first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      final int _cursorIndexOfIsTracking = _cursor.getColumnIndexOrThrow("isTracking");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final MyPath _result;
      // Mapping matches getByPathId; the returned path's flag reads true because the query
      // selected on 1.
      if(_cursor.moveToFirst()) {
        final String _tmpPathId;
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        final boolean _tmpIsTracking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTracking);
        _tmpIsTracking = _tmp != 0;
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new MyPath(_tmpPathId,_tmpIsTracking,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally, so an exception while mapping still returns both the cursor and the
      // query.
      _cursor.close();
      _statement.release();
    }
  }
}
