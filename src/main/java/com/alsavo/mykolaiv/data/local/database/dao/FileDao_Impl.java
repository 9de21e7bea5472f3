/*
 * Implements FileDao on a Room database for rows of the files table, mapping the nine fields of
 * each File to columns and back. Every write goes through a statement or adapter built once in the
 * constructor. Each write runs in its own transaction, which commits only if the statement returns
 * normally. Each read takes a query from the pool, binds the id, and walks a cursor to build new
 * File objects; the cursor is closed and the query released whether or not an exception occurs.
 * The three reads by id all filter on modelId and skip rows whose deleted_at is set.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.File;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl implements FileDao {
  // The database that owns every statement and transaction used here; all adapters below are bound
  // to it.
  private final RoomDatabase __db;

  // Upsert adapter: because of OR REPLACE, inserting a File whose id already exists replaces the
  // stored row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfFile;

  // Deletes by id alone; the other fields of the File passed in play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFile;

  // Rewrites every column of the row that matches by id, id included, which is bound a second time
  // as the WHERE value.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFile;

  // A reusable statement that empties the table; deleteAll acquires and releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFile = new EntityInsertionAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based bind indexes in bind below: id is 1, hidden is
        // 2, and so on up to file_type at 9.
        return "INSERT OR REPLACE INTO `files`(`id`,`hidden`,`modelType`,`modelId`,`url`,`order`,`updatedAt`,`deleted_at`,`file_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        // Every nullable string field is bound explicitly as SQL NULL when it is null, rather than
        // passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // SQLite has no boolean type, so hidden is stored as 1 for true and 0 for false; the read
        // methods turn any nonzero value back into true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getModelType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModelType());
        }
        if (value.getModelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModelId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // order is a primitive int, so it is always bound as a number and is never NULL.
        stmt.bindLong(6, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeleted_at());
        }
        if (value.getFile_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFile_type());
        }
      }
    };
    this.__deletionAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched. A File with a null id binds NULL, and id = NULL is never true
        // in SQL, so nothing is deleted.
        return "DELETE FROM `files` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops the statement with an error; the exception
        // then skips setTransactionSuccessful in update, so the transaction rolls back.
        return "UPDATE OR ABORT `files` SET `id` = ?,`hidden` = ?,`modelType` = ?,`modelId` = ?,`url` = ?,`order` = ?,`updatedAt` = ?,`deleted_at` = ?,`file_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getModelType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModelType());
        }
        if (value.getModelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModelId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeleted_at());
        }
        if (value.getFile_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFile_type());
        }
        // Index 10 is the WHERE parameter and is bound from the same id as index 1. As a result,
        // update always targets the row that already carries this id and cannot change a File's
        // id.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes, soft-deleted ones included.
        final String _query = "DELETE FROM files";
        return _query;
      }
    };
  }

  @Override
  public void insert(File file) {
    // setTransactionSuccessful is reached only if insert returns normally, so the endTransaction
    // in finally either commits the row or rolls it back after an exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFile.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends File> files) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: one failing row rolls back the entire batch, and
      // an empty list commits no change.
      __insertionAdapterOfFile.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(File file) {
    __db.beginTransaction();
    try {
      // A File whose id is not in the table deletes zero rows; that is not treated as an error.
      __deletionAdapterOfFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(File file) {
    __db.beginTransaction();
    try {
      // A File whose id is not stored updates zero rows and gives no error.
      __updateAdapterOfFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the shared pool even when the delete throws.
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
  public List<File> getAll() {
    final String _sql = "SELECT * FROM files";
    // The second argument is zero because this query has no parameters to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        // Example: a stored hidden of 1, or any other nonzero value, becomes true, and 0 becomes
        // false.
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpFile_type;
        _tmpFile_type = _cursor.getString(_cursorIndexOfFileType);
        // Each row gets a new File built through the nine-argument constructor, in the same field
        // order as the insert columns.
        _item = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpFile_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query goes back to Room's pool with release; after
      // that, neither may be used.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public File getByCategoryId(String id) {
    // LIMIT 1 returns one row even when several files share the modelId; with no ORDER BY, SQLite
    // decides which row that is.
    final String _sql = "SELECT * FROM files WHERE files.modelId = ? AND files.deleted_at IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and modelId = NULL matches no row, so a null id always gives a null
    // result.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      final File _result;
      // moveToFirst is false when no row matched, which leaves the result null; callers must
      // handle a null File.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpFile_type;
        _tmpFile_type = _cursor.getString(_cursorIndexOfFileType);
        _result = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpFile_type);
      } else {
        // There is no exception for a missing row; null is the only sign that nothing was found.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<File> getByPathId(String id) {
    // Rows with deleted_at set are skipped, and the rest are sorted in ascending order; the column
    // name is quoted because ORDER is an SQL keyword.
    final String _sql = "SELECT * FROM files WHERE files.modelId = ? AND files.deleted_at IS NULL ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id matches nothing, so the result is an empty list rather than null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      // When no file matches, the loop never runs and an empty list is returned.
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpFile_type;
        _tmpFile_type = _cursor.getString(_cursorIndexOfFileType);
        _item = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpFile_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<File> getByPlaceId(String id) {
    // The SQL and row mapping are the same as in getByPathId, so both methods return equal lists
    // for the same id.
    final String _sql = "SELECT * FROM files WHERE files.modelId = ? AND files.deleted_at IS NULL ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As in getByPathId, a null id binds NULL and gives an empty list.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfModelType = _cursor.getColumnIndexOrThrow("modelType");
      final int _cursorIndexOfModelId = _cursor.getColumnIndexOrThrow("modelId");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("file_type");
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      // moveToNext starts before the first row, so the rows come in the order given by ORDER BY.
      while(_cursor.moveToNext()) {
        final File _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        _tmpHidden = _tmp != 0;
        final String _tmpModelType;
        _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
        final String _tmpModelId;
        _tmpModelId = _cursor.getString(_cursorIndexOfModelId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpFile_type;
        _tmpFile_type = _cursor.getString(_cursorIndexOfFileType);
        _item = new File(_tmpId,_tmpHidden,_tmpModelType,_tmpModelId,_tmpUrl,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpFile_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
