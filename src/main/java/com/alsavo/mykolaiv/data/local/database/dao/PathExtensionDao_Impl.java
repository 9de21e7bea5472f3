/*
 * Implements PathExtensionDao over the `path_extension` table, where deletes and updates match on
 * pathId. The checked and downloaded booleans are stored as 0/1 integers. The url3 string list is
 * stored as one text column, converted through a shared Converters instance in both directions.
 * The constructor builds insert-or-replace, delete, update and delete-all statements on one
 * database handle, and every write runs inside its own transaction. getAll maps each row back into
 * a PathExtension.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.PathExtension;
import com.alsavo.mykolaiv.data.local.database.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PathExtensionDao_Impl implements PathExtensionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PathExtension> __insertionAdapterOfPathExtension;

  private final EntityDeletionOrUpdateAdapter<PathExtension> __deletionAdapterOfPathExtension;

  private final EntityDeletionOrUpdateAdapter<PathExtension> __updateAdapterOfPathExtension;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * This single instance serves both write binders and getAll: stringListToJson when writing url3,
   * stringListFromJson when reading it back.
   */
  private final Converters __converters = new Converters();

  public PathExtensionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathExtension = new EntityInsertionAdapter<PathExtension>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `path_extension`(`pathId`,`checked`,`downloaded`,`url1`,`url2`,`url3`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathExtension value) {
        if (value.getPathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPathId());
        }
        final int _tmp;
        // true is stored as 1 and false as 0.
        _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDownloaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getUrl1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl2());
        }
        final String _tmp_2;
        // The whole url3 list becomes one string. If the converter returns null, the column is
        // bound as NULL.
        _tmp_2 = __converters.stringListToJson(value.getUrl3());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfPathExtension = new EntityDeletionOrUpdateAdapter<PathExtension>(__db) {
      @Override
      public String createQuery() {
        // Matches on pathId alone, and a null pathId deletes nothing.
        return "DELETE FROM `path_extension` WHERE `pathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathExtension value) {
        if (value.getPathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPathId());
        }
      }
    };
    this.__updateAdapterOfPathExtension = new EntityDeletionOrUpdateAdapter<PathExtension>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 7 is the WHERE pathId and reuses the value bound to placeholder 1. Because
        // of that, an update can never change a row's pathId.
        return "UPDATE OR ABORT `path_extension` SET `pathId` = ?,`checked` = ?,`downloaded` = ?,`url1` = ?,`url2` = ?,`url3` = ? WHERE `pathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathExtension value) {
        if (value.getPathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPathId());
        }
        final int _tmp;
        _tmp = value.getChecked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDownloaded() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getUrl1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl2());
        }
        final String _tmp_2;
        _tmp_2 = __converters.stringListToJson(value.getUrl3());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // Binds the same pathId as placeholder 1. A null pathId matches no row, so the update does
        // nothing.
        if (value.getPathId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPathId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of `path_extension`.
        final String _query = "DELETE FROM path_extension";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PathExtension pathExtension) {
    __db.beginTransaction();
    try {
      // A failure inside insert skips setTransactionSuccessful, so endTransaction rolls the insert
      // back.
      __insertionAdapterOfPathExtension.insert(pathExtension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PathExtension> pathExtension) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. One failing element undoes every element
      // written before it.
      __insertionAdapterOfPathExtension.insert(pathExtension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PathExtension extension) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPathExtension.handle(extension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PathExtension extension) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPathExtension.handle(extension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction,
    // even when execution throws.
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
  public List<PathExtension> getAll() {
    final String _sql = "SELECT * FROM path_extension";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("checked");
      final int _cursorIndexOfDownloaded = _cursor.getColumnIndexOrThrow("downloaded");
      final int _cursorIndexOfUrl1 = _cursor.getColumnIndexOrThrow("url1");
      final int _cursorIndexOfUrl2 = _cursor.getColumnIndexOrThrow("url2");
      final int _cursorIndexOfUrl3 = _cursor.getColumnIndexOrThrow("url3");
      // The list is presized from the row count, and an empty table yields an empty list.
      final List<PathExtension> _result = new ArrayList<PathExtension>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PathExtension _item;
        final String _tmpPathId;
        _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        // Any nonzero integer reads as true, e.g. a stored 2 also maps to checked = true.
        _tmpChecked = _tmp != 0;
        final boolean _tmpDownloaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _tmpDownloaded = _tmp_1 != 0;
        final String _tmpUrl1;
        _tmpUrl1 = _cursor.getString(_cursorIndexOfUrl1);
        final String _tmpUrl2;
        _tmpUrl2 = _cursor.getString(_cursorIndexOfUrl2);
        final List<String> _tmpUrl3;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUrl3);
        // Reverses stringListToJson. Whatever the converter returns for a NULL column is passed
        // unchanged to the constructor as url3.
        _tmpUrl3 = __converters.stringListFromJson(_tmp_2);
        _item = new PathExtension(_tmpPathId,_tmpChecked,_tmpDownloaded,_tmpUrl1,_tmpUrl2,_tmpUrl3);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }
}
