/*
 * Maps Place objects to and from rows of the `places` table through the Room library. The
 * constructor builds four reusable statements on the given database: an insert that replaces a row
 * with the same id, a delete by id, a full-row update by id, and a delete of every row. Two fields
 * are converted on the way in and out: hidden is stored as the integer 1 or 0, and location passes
 * through a Converters instance as text. Each write runs inside a transaction on __db that commits
 * only when the statement returns without throwing. Both readers build the same seventeen-field
 * Place from each cursor row, one over the whole table and one filtered by category.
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
import com.alsavo.mykolaiv.data.entities.Place;
import com.alsavo.mykolaiv.data.local.database.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over `places`, keyed by id. The location is stored as JSON text through Converters.
 * Place.placeExtension is not a column and reads back null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaceDao_Impl implements PlaceDao {
  // Database that every statement below is bound to; it also opens the transactions and runs the
  // read queries.
  private final RoomDatabase __db;

  // Reusable insert statement. Its bind fills seventeen parameters in the column order of
  // createQuery, so a column change means renumbering both.
  private final EntityInsertionAdapter<Place> __insertionAdapterOfPlace;

  // One Converters instance serves the insert and update binders and both readers, so location
  // text is written and read back through the same object.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Place> __deletionAdapterOfPlace;

  // Full-row update keyed by id; it is driven by update through handle.
  private final EntityDeletionOrUpdateAdapter<Place> __updateAdapterOfPlace;

  // Shared statement that empties the table; deleteAll borrows it and hands it back after each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlace = new EntityInsertionAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // Each sync page re-inserts changed places, so an existing id is replaced.
        return "INSERT OR REPLACE INTO `places`(`id`,`hidden`,`categoryId`,`titleEn`,`titleUk`,`descriptionEn`,`descriptionUk`,`subtitleEn`,`subtitleUk`,`location`,`phones`,`website`,`addressEn`,`addressUk`,`order`,`updatedAt`,`deleted_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // A missing string binds NULL instead of passing null to bindString; every text column
        // below follows the same pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // The boolean flag is stored as an integer: true binds 1 and false binds 0.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptionUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitleUk());
        }
        final String _tmp_1;
        // Location is written as the string locationToJson returns; if that string is null, the
        // column is set to NULL.
        _tmp_1 = __converters.locationToJson(value.getLocation());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getPhones() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhones());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWebsite());
        }
        if (value.getAddressEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressEn());
        }
        if (value.getAddressUk() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddressUk());
        }
        // order is a primitive int, so it has no null branch and is always bound as a number.
        stmt.bindLong(15, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeleted_at());
        }
      }
    };
    this.__deletionAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `places` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a place deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPlace = new EntityDeletionOrUpdateAdapter<Place>(__db) {
      @Override
      public String createQuery() {
        // Binds eighteen parameters: seventeen for SET in column order and an eighteenth for
        // WHERE. Both id slots take getId, so the key is kept. A place with no stored row changes
        // nothing and raises no error. OR ABORT turns a constraint failure into an exception,
        // which rolls back the transaction opened in update.
        return "UPDATE OR ABORT `places` SET `id` = ?,`hidden` = ?,`categoryId` = ?,`titleEn` = ?,`titleUk` = ?,`descriptionEn` = ?,`descriptionUk` = ?,`subtitleEn` = ?,`subtitleUk` = ?,`location` = ?,`phones` = ?,`website` = ?,`addressEn` = ?,`addressUk` = ?,`order` = ?,`updatedAt` = ?,`deleted_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Place value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // Same 1/0 encoding as the insert, so a row written by either statement reads back the
        // same way.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryId());
        }
        if (value.getTitleEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleEn());
        }
        if (value.getTitleUk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleUk());
        }
        if (value.getDescriptionEn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescriptionEn());
        }
        if (value.getDescriptionUk() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptionUk());
        }
        if (value.getSubtitleEn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubtitleEn());
        }
        if (value.getSubtitleUk() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitleUk());
        }
        final String _tmp_1;
        // Converted the same way as on insert, so an updated row stores location in the same text
        // form.
        _tmp_1 = __converters.locationToJson(value.getLocation());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getPhones() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhones());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWebsite());
        }
        if (value.getAddressEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddressEn());
        }
        if (value.getAddressUk() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAddressUk());
        }
        stmt.bindLong(15, value.getOrder());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUpdatedAt());
        }
        if (value.getDeleted_at() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDeleted_at());
        }
        // The WHERE key in slot 18 must match the id bound in slot 1.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM places";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Place place) {
    // endTransaction commits only if setTransactionSuccessful ran first; an exception from the
    // adapter skips that call, so the insert is undone.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Place> places) {
    // The whole list shares one transaction: if any element's insert throws,
    // setTransactionSuccessful is skipped and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlace.insert(places);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Place place) {
    __db.beginTransaction();
    try {
      // handle binds the place's id and runs the delete by key; the other fields are not compared,
      // and an id with no row is a no-op.
      __deletionAdapterOfPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Place place) {
    __db.beginTransaction();
    try {
      // handle binds every field plus the key; the row count it returns is not used here.
      __updateAdapterOfPlace.handle(place);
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
  public List<Place> getAll() {
    // There is no ORDER BY and no filter, so hidden places and rows with deleted_at set are all
    // returned, in no promised order.
    final String _sql = "SELECT * FROM places";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, rather than reading a wrong one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfAddressEn = _cursor.getColumnIndexOrThrow("addressEn");
      final int _cursorIndexOfAddressUk = _cursor.getColumnIndexOrThrow("addressUk");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      // Presized from the row count; an empty table yields an empty list, never null.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        // Any nonzero integer reads as true, so a stored 1 gives hidden = true and a stored 0
        // gives false.
        _tmpHidden = _tmp != 0;
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final Location _tmpLocation;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
        // The raw text, which may be NULL, goes to locationFromJson on the same Converters
        // instance that wrote it.
        _tmpLocation = __converters.locationFromJson(_tmp_1);
        final String _tmpPhones;
        _tmpPhones = _cursor.getString(_cursorIndexOfPhones);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        final String _tmpAddressEn;
        _tmpAddressEn = _cursor.getString(_cursorIndexOfAddressEn);
        final String _tmpAddressUk;
        _tmpAddressUk = _cursor.getString(_cursorIndexOfAddressUk);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        // Arguments follow the table's column order; a change to the Place constructor's parameter
        // order needs this call changed to match.
        _item = new Place(_tmpId,_tmpHidden,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpLocation,_tmpPhones,_tmpWebsite,_tmpAddressEn,_tmpAddressUk,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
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
  public List<Place> getAllByCategoryId(final String categoryId) {
    // A null categoryId binds NULL and matches nothing, so it gives an empty list.
    final String _sql = "SELECT * FROM places WHERE categoryId = ?";
    // Acquired with one argument slot, filled below with the category id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // The WHERE tests only categoryId, so hidden places and places with deleted_at set are
    // included in the result.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfSubtitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubtitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfAddressEn = _cursor.getColumnIndexOrThrow("addressEn");
      final int _cursorIndexOfAddressUk = _cursor.getColumnIndexOrThrow("addressUk");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      // Presized from the row count; a category with no places yields an empty list, never null.
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Place _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
        // Any nonzero integer reads as true, matching the 1/0 written by the insert and update
        // binders.
        _tmpHidden = _tmp != 0;
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpDescriptionEn;
        _tmpDescriptionEn = _cursor.getString(_cursorIndexOfDescriptionEn);
        final String _tmpDescriptionUk;
        _tmpDescriptionUk = _cursor.getString(_cursorIndexOfDescriptionUk);
        final String _tmpSubtitleEn;
        _tmpSubtitleEn = _cursor.getString(_cursorIndexOfSubtitleEn);
        final String _tmpSubtitleUk;
        _tmpSubtitleUk = _cursor.getString(_cursorIndexOfSubtitleUk);
        final Location _tmpLocation;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLocation);
        // Location is rebuilt through the shared Converters instance, as in getAll.
        _tmpLocation = __converters.locationFromJson(_tmp_1);
        final String _tmpPhones;
        _tmpPhones = _cursor.getString(_cursorIndexOfPhones);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        final String _tmpAddressEn;
        _tmpAddressEn = _cursor.getString(_cursorIndexOfAddressEn);
        final String _tmpAddressUk;
        _tmpAddressUk = _cursor.getString(_cursorIndexOfAddressUk);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpDeleted_at;
        _tmpDeleted_at = _cursor.getString(_cursorIndexOfDeletedAt);
        // Built in the same column order as getAll, so both readers return identical objects for
        // the same row.
        _item = new Place(_tmpId,_tmpHidden,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpSubtitleEn,_tmpSubtitleUk,_tmpLocation,_tmpPhones,_tmpWebsite,_tmpAddressEn,_tmpAddressUk,_tmpOrder,_tmpUpdatedAt,_tmpDeleted_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally, as in getAll, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
