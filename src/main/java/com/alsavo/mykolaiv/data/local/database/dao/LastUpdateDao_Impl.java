/*
 * Keeps, per modelType string, the updatedAt string of its last sync in `last_updates`, and reads
 * it back. The constructor prepares three entity adapters and one shared DELETE statement against
 * the given RoomDatabase. Each write method then runs its adapter or statement inside a
 * transaction that commits only if setTransactionSuccessful is reached, so an exception leaves the
 * table as it was. The two read methods borrow a pooled RoomSQLiteQuery, walk the cursor into
 * LastUpdate objects, and hand back both cursor and query in finally.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.LastUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over `last_updates`, one row per modelType.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LastUpdateDao_Impl implements LastUpdateDao {
  // Shared by every adapter and query below; all transactions opened by this DAO are on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastUpdate> __insertionAdapterOfLastUpdate;

  private final EntityDeletionOrUpdateAdapter<LastUpdate> __deletionAdapterOfLastUpdate;

  private final EntityDeletionOrUpdateAdapter<LastUpdate> __updateAdapterOfLastUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LastUpdateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastUpdate = new EntityInsertionAdapter<LastUpdate>(__db) {
      @Override
      public String createQuery() {
        // Each sync stores its modelType again, so an existing row is replaced.
        return "INSERT OR REPLACE INTO `last_updates`(`modelType`,`updatedAt`) VALUES (?,?)";
      }

      // Binds modelType to slot 1 and updatedAt to slot 2 in the column order of the INSERT; a
      // null in either binds SQL NULL instead of failing.
      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdate value) {
        if (value.getModelType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelType());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdatedAt());
        }
      }
    };
    // Only modelType is bound, so a LastUpdate whose updatedAt differs from the stored one still
    // deletes that row; a modelType with no row deletes nothing and raises no error.
    this.__deletionAdapterOfLastUpdate = new EntityDeletionOrUpdateAdapter<LastUpdate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `last_updates` WHERE `modelType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdate value) {
        if (value.getModelType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelType());
        }
      }
    };
    // UPDATE OR ABORT keyed on modelType: a value with no stored row changes nothing, while a
    // constraint violation aborts the statement and throws out of update, which then skips
    // setTransactionSuccessful and rolls back.
    this.__updateAdapterOfLastUpdate = new EntityDeletionOrUpdateAdapter<LastUpdate>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `last_updates` SET `modelType` = ?,`updatedAt` = ? WHERE `modelType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastUpdate value) {
        if (value.getModelType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModelType());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdatedAt());
        }
        // Slot 3 is the WHERE key and reuses modelType, so the key in slot 1 is rewritten to
        // itself and update cannot move a row to a different modelType.
        if (value.getModelType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModelType());
        }
      }
    };
    // The compiled statement is reused across calls; acquire and release in deleteAll hand it out
    // and back, so repeated clears do not prepare it again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM last_updates";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LastUpdate lastUpdate) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastUpdate.insert(lastUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends LastUpdate> lastUpdates) {
    // The whole list is written in one transaction, so if one row throws, none of the list is
    // kept: three rows where the third fails leave the table as it was before the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastUpdate.insert(lastUpdates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LastUpdate lastUpdate) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLastUpdate.handle(lastUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LastUpdate lastUpdate) {
    __db.beginTransaction();
    try {
      __updateAdapterOfLastUpdate.handle(lastUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it stays reserved for this call until the delete is committed or rolled back.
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
  public List<LastUpdate> getAll() {
    final String _sql = "SELECT * FROM last_updates";
    // The second argument is the number of bind slots, 0 here because the SELECT has no
    // parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      // Sized from getCount so the list need not grow; an empty table yields an empty list, never
      // null.
      final List<LastUpdate> _result = new ArrayList<LastUpdate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastUpdate _item;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new LastUpdate(_tmpModelType,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns both even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LastUpdate getLastUpdate(final String modelType) {
    // Null when this modelType was never stored.
    final String _sql = "SELECT * FROM last_updates WHERE modelType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null modelType binds SQL NULL, and `= NULL` is never true, so the lookup then returns null
    // just as it does for an unknown key.
    if (modelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modelType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final LastUpdate _result;
      // moveToFirst is false on an empty result, which selects the null branch instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new LastUpdate(_tmpModelType,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
