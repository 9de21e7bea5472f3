/*
 * Writes and reads PlaceExtension rows for the rest of the data layer. The constructor builds one
 * adapter for each kind of write, plus a shared DELETE statement. Each public write wraps its
 * adapter call in its own transaction, which commits only when that call returns without throwing.
 * getAll runs a fresh SELECT and maps every row back into a PlaceExtension. One Converters
 * instance serves both directions: it turns url3 into text on insert and update, and back into a
 * list on read, so the two conversions must agree for a row to come back unchanged.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alsavo.mykolaiv.data.entities.PlaceExtension;
import com.alsavo.mykolaiv.data.local.database.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over `place_extension`, keyed by placeId. The url3 list is stored as JSON text through
 * Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceExtensionDao_Impl implements PlaceExtensionDao {
  private final RoomDatabase __db;

  // Its bind fills the four placeholders in column order. A null string is bound as SQL NULL
  // rather than skipped, so the later indexes stay aligned.
  private final EntityInsertionAdapter<PlaceExtension> __insertionAdapterOfPlaceExtension;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<PlaceExtension> __deletionAdapterOfPlaceExtension;

  // Binds five values: the four columns, then placeId again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<PlaceExtension> __updateAdapterOfPlaceExtension;

  // Holds one DELETE with no arguments, which deleteAll reuses through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlaceExtensionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceExtension = new EntityInsertionAdapter<PlaceExtension>(__db) {
      @Override
      public String createQuery() {
        // An existing placeId is replaced, url3 included.
        return "INSERT OR REPLACE INTO `place_extension`(`placeId`,`url1`,`url2`,`url3`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceExtension value) {
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getUrl1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl2());
        }
        final String _tmp;
        // If the converter returns null, the column is stored as NULL, and getAll later passes
        // that null back to the converter when reading.
        _tmp = __converters.stringListToJson(value.getUrl3());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPlaceExtension = new EntityDeletionOrUpdateAdapter<PlaceExtension>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `place_extension` WHERE `placeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceExtension value) {
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
      }
    };
    this.__updateAdapterOfPlaceExtension = new EntityDeletionOrUpdateAdapter<PlaceExtension>(__db) {
      @Override
      public String createQuery() {
        // SET placeId and WHERE placeId take the same value, so the key never changes. An object
        // whose placeId has no row updates nothing and inserts nothing.
        return "UPDATE OR ABORT `place_extension` SET `placeId` = ?,`url1` = ?,`url2` = ?,`url3` = ? WHERE `placeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceExtension value) {
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getUrl1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl2());
        }
        final String _tmp;
        _tmp = __converters.stringListToJson(value.getUrl3());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getPlaceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlaceId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM place_extension";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PlaceExtension placeExtension) {
    // setTransactionSuccessful is reached only if the write returns. A thrown exception leaves the
    // transaction unmarked, and endTransaction in finally then rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceExtension.insert(placeExtension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PlaceExtension> placeExtensions) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if any element fails, the rows written before it
      // are rolled back as well.
      __insertionAdapterOfPlaceExtension.insert(placeExtensions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlaceExtension placeExtension) {
    __db.beginTransaction();
    try {
      // Matches on placeId alone, so the url fields of the argument need not match the stored row.
      __deletionAdapterOfPlaceExtension.handle(placeExtension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlaceExtension placeExtension) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPlaceExtension.handle(placeExtension);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction and given back in finally after
    // endTransaction, so it is released even when the delete throws.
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
  public List<PlaceExtension> getAll() {
    final String _sql = "SELECT * FROM place_extension";
    // Takes zero bind arguments; the query object is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before the loop, so a missing column throws here
      // rather than on each row.
      final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
      final int _cursorIndexOfUrl1 = _cursor.getColumnIndexOrThrow("url1");
      final int _cursorIndexOfUrl2 = _cursor.getColumnIndexOrThrow("url2");
      final int _cursorIndexOfUrl3 = _cursor.getColumnIndexOrThrow("url3");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<PlaceExtension> _result = new ArrayList<PlaceExtension>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlaceExtension _item;
        final String _tmpPlaceId;
        _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        final String _tmpUrl1;
        _tmpUrl1 = _cursor.getString(_cursorIndexOfUrl1);
        final String _tmpUrl2;
        _tmpUrl2 = _cursor.getString(_cursorIndexOfUrl2);
        final List<String> _tmpUrl3;
        final String _tmp;
        // Read as raw text and decoded for each row; a NULL column reaches the converter as null.
        _tmp = _cursor.getString(_cursorIndexOfUrl3);
        _tmpUrl3 = __converters.stringListFromJson(_tmp);
        _item = new PlaceExtension(_tmpPlaceId,_tmpUrl1,_tmpUrl2,_tmpUrl3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
