/*
 * Maps PlaceCategory objects to and from rows of the `place_categories` table through the Room
 * library. The constructor builds four reusable statements on the given database: an insert that
 * replaces a row with the same id, a delete by id, a full-row update by id, and a delete of every
 * row. Each write method runs its statement inside a transaction opened on __db and marks it
 * successful only after the statement returns, so an exception rolls the write back. The two
 * readers query the table directly and copy each cursor row into a new PlaceCategory, passing all
 * ten columns in constructor order.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.PlaceCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over `place_categories`, keyed by id. getAll returns deleted categories too; callers
 * filter them with isNotDeleted.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceCategoryDao_Impl implements PlaceCategoryDao {
  // Database that every statement below is bound to; it also opens the transactions and runs the
  // read queries.
  private final RoomDatabase __db;

  // Reusable insert statement. Its bind fills ten parameters in the same order as the column list
  // in createQuery, so adding or moving a column means renumbering both places.
  private final EntityInsertionAdapter<PlaceCategory> __insertionAdapterOfPlaceCategory;

  private final EntityDeletionOrUpdateAdapter<PlaceCategory> __deletionAdapterOfPlaceCategory;

  // Full-row update keyed by id; it is driven by update through handle.
  private final EntityDeletionOrUpdateAdapter<PlaceCategory> __updateAdapterOfPlaceCategory;

  // Shared statement that empties the table; deleteAll borrows it and hands it back after each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlaceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceCategory = new EntityInsertionAdapter<PlaceCategory>(__db) {
      @Override
      public String createQuery() {
        // Each sync page re-inserts changed categories, so an existing id is replaced.
        return "INSERT OR REPLACE INTO `place_categories`(`id`,`titleEn`,`titleUk`,`descriptionEn`,`descriptionUk`,`color`,`order`,`updatedAt`,`deleted_at`,`url1`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceCategory value) {
        // A missing string binds NULL instead of passing null to bindString; every text column
        // below follows the same pattern.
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
        if (value.getColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColor());
        }
        // order is a primitive int, so it has no null branch and is always bound as a number.
        stmt.bindLong(7, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeleted_at());
        }
        if (value.getUrl1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl1());
        }
      }
    };
    this.__deletionAdapterOfPlaceCategory = new EntityDeletionOrUpdateAdapter<PlaceCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `place_categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceCategory value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a category deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPlaceCategory = new EntityDeletionOrUpdateAdapter<PlaceCategory>(__db) {
      @Override
      public String createQuery() {
        // Binds eleven parameters: ten for the SET list and an eleventh for the WHERE. Both id
        // slots take getId, so the row keeps its key. A category whose id has no row changes
        // nothing and raises no error. OR ABORT makes a constraint failure throw, which rolls back
        // the transaction opened in update.
        return "UPDATE OR ABORT `place_categories` SET `id` = ?,`titleEn` = ?,`titleUk` = ?,`descriptionEn` = ?,`descriptionUk` = ?,`color` = ?,`order` = ?,`updatedAt` = ?,`deleted_at` = ?,`url1` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceCategory value) {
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
        if (value.getColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColor());
        }
        stmt.bindLong(7, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeleted_at());
        }
        if (value.getUrl1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl1());
        }
        // The eleventh parameter is the WHERE key and must match the id bound in slot 1.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlaceCategory placeCategory) {
    // endTransaction commits only if setTransactionSuccessful ran first; an exception from the
    // adapter skips that call, so the insert is undone.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceCategory.insert(placeCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PlaceCategory> placeCategorys) {
    // The whole list shares one transaction: if the third of five categories fails, none of the
    // five is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceCategory.insert(placeCategorys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlaceCategory placeCategory) {
    __db.beginTransaction();
    try {
      // handle binds the category's id and runs the delete by key; the other fields are not
      // compared.
      __deletionAdapterOfPlaceCategory.handle(placeCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlaceCategory placeCategory) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPlaceCategory.handle(placeCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it goes back for reuse even when the delete throws.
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
  public List<PlaceCategory> getAll() {
    // There is no ORDER BY, so rows come back in no promised order; sorting by the order field is
    // left to the caller.
    final String _sql = "SELECT * FROM place_categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, rather than reading a wrong one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      // order is an SQL keyword, which is why the write statements wrap every column name in
      // backquotes.
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfUrl1 = _cursor.getColumnIndexOrThrow("url1");
      // Presized from the row count; an empty table yields an empty list, never null.
      final List<PlaceCategory> _result = new ArrayList<PlaceCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceCategory _item;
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
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpUrl1;
        _tmpUrl1 = _cursor.getString(_cursorIndexOfUrl1);
        _item = new PlaceCategory(_tmpId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpColor,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpUrl1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both sit in finally, so an exception
      // while mapping a row leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PlaceCategory getCategory(final String id) {
    // The id key with LIMIT 1 returns at most one row.
    final String _sql = "SELECT * FROM place_categories WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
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
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final int _cursorIndexOfUrl1 = _cursor.getColumnIndexOrThrow("url1");
      final PlaceCategory _result;
      // moveToFirst is false when no row matched; the method then returns null rather than
      // throwing, so callers must check for it.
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
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        final String _tmpUrl1;
        _tmpUrl1 = _cursor.getString(_cursorIndexOfUrl1);
        _result = new PlaceCategory(_tmpId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpColor,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at,_tmpUrl1);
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
