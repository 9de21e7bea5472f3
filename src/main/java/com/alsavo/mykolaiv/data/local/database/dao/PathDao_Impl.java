/*
 * Implements PathDao over a RoomDatabase, moving Path objects to and from the thirteen-column
 * `paths` table. The constructor builds four reusable write statements, all tied to the one
 * database handle: insert-or-replace, delete by id, update by id, and delete all. Each write
 * method runs its statement between beginTransaction and endTransaction, and marks success only
 * after the statement returns, so a thrown error rolls the write back. The read methods bind their
 * arguments into a RoomSQLiteQuery and look up column indexes by name. They copy each cursor row
 * into a new Path, then close the cursor and release the query in a finally block.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.Path;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PathDao_Impl implements PathDao {
  /**
   * Shared by every adapter, statement and query below; every transaction begins and ends on this
   * handle.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Path rows, and serves both the single and the list overload of insert.
   */
  private final EntityInsertionAdapter<Path> __insertionAdapterOfPath;

  private final EntityDeletionOrUpdateAdapter<Path> __deletionAdapterOfPath;

  private final EntityDeletionOrUpdateAdapter<Path> __updateAdapterOfPath;

  /**
   * Holds a single compiled DELETE statement that deleteAll acquires before use and releases
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPath = new EntityInsertionAdapter<Path>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite resolve a unique or primary-key conflict by removing the
        // existing row and inserting this one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `paths`(`id`,`categoryId`,`titleEn`,`titleUk`,`subtitleEn`,`subtitleUk`,`descriptionEn`,`descriptionUk`,`length`,`order`,`path`,`updatedAt`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Path value) {
        // Placeholders are 1-based and follow the column list of the INSERT above (id is 1,
        // deleted_at is 13). Each nullable string picks bindNull when its getter returns null, so
        // that column is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescriptionUk());
        }
        // length and order are bound with bindLong and no null check. The queries below read them
        // back with getInt.
        stmt.bindLong(9, value.getLength());
        stmt.bindLong(10, value.getOrder());
        if (value.getPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPath());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeleted_at());
        }
      }
    };
    this.__deletionAdapterOfPath = new EntityDeletionOrUpdateAdapter<Path>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so every other field of the passed Path is ignored.
        return "DELETE FROM `paths` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Path value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a Path deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPath = new EntityDeletionOrUpdateAdapter<Path>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 13 fill the SET list in the same order as the insert, and placeholder
        // 14 fills the WHERE clause. OR ABORT makes a constraint violation cancel this statement
        // with an error.
        return "UPDATE OR ABORT `paths` SET `id` = ?,`categoryId` = ?,`titleEn` = ?,`titleUk` = ?,`subtitleEn` = ?,`subtitleUk` = ?,`descriptionEn` = ?,`descriptionUk` = ?,`length` = ?,`order` = ?,`path` = ?,`updatedAt` = ?,`deleted_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Path value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubtitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescriptionUk());
        }
        stmt.bindLong(9, value.getLength());
        stmt.bindLong(10, value.getOrder());
        if (value.getPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPath());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDeleted_at());
        }
        // Placeholder 14 uses the same id as placeholder 1, so an update rewrites the row's id to
        // its current value and cannot move a row to a new id. A Path with a null id matches no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of `paths`.
        final String _query = "DELETE FROM paths";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Path path) {
    // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPath.insert(path);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Path> paths) {
    __db.beginTransaction();
    try {
      // All elements are written inside this one transaction. If any element fails, the rows
      // written before it are rolled back too, so the list is stored whole or not at all.
      __insertionAdapterOfPath.insert(paths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Path path) {
    __db.beginTransaction();
    try {
      // handle binds the Path's id into the DELETE and runs it. The count of affected rows it
      // yields is not passed back to the caller.
      __deletionAdapterOfPath.handle(path);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Path path) {
    __db.beginTransaction();
    try {
      // Updating a Path whose id has no row changes nothing and raises no error.
      __updateAdapterOfPath.handle(path);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts. It is released in finally only
    // after endTransaction, so it returns to the shared slot even when execution throws.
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
  public List<Path> getAll() {
    // Has no ORDER BY, so the list comes back in whatever order SQLite yields the rows.
    final String _sql = "SELECT * FROM paths";
    // The second argument is the number of bind arguments, zero here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once, before the row loop. getColumnIndexOrThrow
      // throws IllegalArgumentException if the result lacks the named column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last row.
      while(_cursor.moveToNext()) {
        final Path _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        // The constructor arguments follow the same column order used when binding the insert.
        _item = new Path(_tmpId,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpLength,_tmpOrder,_tmpPath,_tmpUpdatedAt,_tmpDeleted_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen whether or not the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Path getById(final String uuid) {
    // With LIMIT 1 and moveToFirst, at most one row is read. If ids repeated, which row comes back
    // would be up to SQLite.
    final String _sql = "SELECT * FROM paths WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which `id = ?` never matches, so the method returns null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final Path _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        _result = new Path(_tmpId,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpLength,_tmpOrder,_tmpPath,_tmpUpdatedAt,_tmpDeleted_at);
      } else {
        // When no row matches, the method returns null rather than throwing, so callers must check
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Path> getAllByCategoryId(final String uuid) {
    // Has no ORDER BY, so rows are not sorted by the `order` column here. Callers needing that
    // order must sort the list themselves.
    final String _sql = "SELECT * FROM paths WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid matches no row, because `categoryId = NULL` is never true, so the result is an
    // empty list.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Path _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        _item = new Path(_tmpId,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpLength,_tmpOrder,_tmpPath,_tmpUpdatedAt,_tmpDeleted_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after the return value is built, so the Paths in the list stay usable after the
      // cursor closes.
      _cursor.close();
      _statement.release();
    }
  }
}
