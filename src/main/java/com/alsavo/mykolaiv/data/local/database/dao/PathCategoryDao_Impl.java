/*
 * Stores rows of `path_categories` by a string id: English and Ukrainian titles and descriptions,
 * an integer order, updatedAt, deleted_at and url1. It reads them back all at once or by id. The
 * constructor prepares the insert, delete and update adapters and a shared DELETE statement on the
 * given RoomDatabase. Each write runs in a transaction that commits only if
 * setTransactionSuccessful is reached, so an exception leaves the table unchanged. Reads borrow a
 * pooled query, map each cursor row through the nine-argument PathCategory constructor, and
 * release the cursor and query in finally.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.PathCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over `path_categories`, keyed by id. getAll returns deleted categories too; callers
 * filter them with isNotDeleted.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PathCategoryDao_Impl implements PathCategoryDao {
  // Shared by every adapter and query below; all transactions opened by this DAO are on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PathCategory> __insertionAdapterOfPathCategory;

  private final EntityDeletionOrUpdateAdapter<PathCategory> __deletionAdapterOfPathCategory;

  private final EntityDeletionOrUpdateAdapter<PathCategory> __updateAdapterOfPathCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PathCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathCategory = new EntityInsertionAdapter<PathCategory>(__db) {
      // `order` is backquoted in the SQL because ORDER is an SQL keyword; without the quotes the
      // statement would not parse.
      @Override
      public String createQuery() {
        // Each sync page re-inserts changed categories, so an existing id is replaced.
        return "INSERT OR REPLACE INTO `path_categories`(`id`,`titleEn`,`titleUk`,`descriptionEn`,`descriptionUk`,`order`,`updatedAt`,`deleted_at`,`url1`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds the nine fields in the column order of the INSERT; any string field that is null
      // binds SQL NULL rather than failing.
      @Override
      public void bind(SupportSQLiteStatement stmt, PathCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescriptionUk());
        }
        // order is a primitive int, so it has no null case and always binds as a number.
        stmt.bindLong(6, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedAt());
        }
        // deleted_at is stored exactly as given; nothing in this DAO clears it or filters on it,
        // so a row that carries it stays in the table.
        if (value.getDeleted_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeleted_at());
        }
        if (value.getUrl1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl1());
        }
      }
    };
    // Deletes by id alone; the other fields of the passed PathCategory are ignored, and an id with
    // no row deletes nothing.
    this.__deletionAdapterOfPathCategory = new EntityDeletionOrUpdateAdapter<PathCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `path_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT on id: an id with no row changes nothing, and a constraint failure throws
    // out of update, which then skips setTransactionSuccessful and rolls back.
    this.__updateAdapterOfPathCategory = new EntityDeletionOrUpdateAdapter<PathCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `path_categories` SET `id` = ?,`titleEn` = ?,`titleUk` = ?,`descriptionEn` = ?,`descriptionUk` = ?,`order` = ?,`updatedAt` = ?,`deleted_at` = ?,`url1` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PathCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescriptionUk());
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
        if (value.getUrl1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl1());
        }
        // Slot 10 is the WHERE key and repeats the id from slot 1, so update rewrites every other
        // column but leaves the key as it is.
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
        final String _query = "DELETE FROM path_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PathCategory pathCategory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPathCategory.insert(pathCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PathCategory> pathCategorys) {
    // The list goes in as one transaction. If 20 categories are passed and the 15th throws, none
    // of the 20 is stored, and rows that already existed keep their old values.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPathCategory.insert(pathCategorys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PathCategory pathCategory) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPathCategory.handle(pathCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PathCategory pathCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPathCategory.handle(pathCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction, so this call keeps the
    // shared statement until the delete is committed or rolled back.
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
  public List<PathCategory> getAll() {
    // There is no ORDER BY, so the list is not sorted by the order column here; rows come in the
    // order SQLite returns them.
    final String _sql = "SELECT * FROM path_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once; if any of these nine columns is missing,
      // IllegalArgumentException is thrown before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      // The SELECT uses *, so the order column is found here by name and needs no quoting.
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfUrl1 = _cursor.getColumnIndexOrThrow("url1");
      // Sized from getCount; an empty table yields an empty list, not null.
      final List<PathCategory> _result = new ArrayList<PathCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PathCategory _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpUrl1;
        _tmpUrl1 = _cursor.getString(_cursorIndexOfUrl1);
        // The nine arguments go in the constructor's parameter order; because most are Strings,
        // two swapped ones would still compile, so this order has to match the constructor
        // exactly.
        _item = new PathCategory(_tmpId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpUrl1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PathCategory getCategory(final String id) {
    // This query does not filter on deleted_at, so a row that has it set is still returned by id;
    // LIMIT 1 stops at the first match.
    final String _sql = "SELECT * FROM path_categories WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which `=` never matches, so the result is then null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfUrl1 = _cursor.getColumnIndexOrThrow("url1");
      final PathCategory _result;
      // moveToFirst is false when no row has this id, which gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpUrl1;
        _tmpUrl1 = _cursor.getString(_cursorIndexOfUrl1);
        _result = new PathCategory(_tmpId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpUrl1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are returned in finally, so both are freed even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
