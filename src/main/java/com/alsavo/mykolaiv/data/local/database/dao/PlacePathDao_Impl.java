/*
 * Reads and writes the path_places link table, which pairs a path id with a place id, through Room
 * on the RoomDatabase passed in. The constructor builds one insert, one delete and one update
 * adapter plus a shared clear-all statement. Each write method wraps its single adapter or
 * statement call in its own transaction, which commits only if no exception escapes. The two join
 * queries walk the same link table in opposite directions: from a path id to its Place rows, and
 * from a place id to its Path rows. Every read closes its cursor and releases its query object in
 * a finally block, so an exception while mapping rows still frees both.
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
import com.alsavo.mykolaiv.data.entities.Path;
import com.alsavo.mykolaiv.data.entities.PathPlace;
import com.alsavo.mykolaiv.data.entities.Place;
import com.alsavo.mykolaiv.data.local.database.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlacePathDao_Impl implements PlacePathDao {
  private final RoomDatabase __db;

  // Used only by getPlacesByPathId, to turn the stored location text back into a Location object.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<PathPlace> __insertionAdapterOfPathPlace;

  private final EntityDeletionOrUpdateAdapter<PathPlace> __deletionAdapterOfPathPlace;

  private final EntityDeletionOrUpdateAdapter<PathPlace> __updateAdapterOfPathPlace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PlacePathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert statement for one link row. nullif(?, 0) turns an id of 0 into NULL, so the table
    // supplies the key for a new link. Any other id is written as given, and OR REPLACE then
    // overwrites an existing row with that id instead of failing.
    this.__insertionAdapterOfPathPlace = new EntityInsertionAdapter<PathPlace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `path_places`(`id`,`pathId`,`placeId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PathPlace value) {
        statement.bindLong(1, value.getId());
        // A null path or place id is bound as SQL NULL, because bindString does not accept null.
        if (value.getPathId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPathId());
        }
        if (value.getPlaceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPlaceId());
        }
      }
    };
    // Removes a row by id alone. The path and place fields of the passed object play no part, so
    // an object whose id matches no row deletes nothing.
    this.__deletionAdapterOfPathPlace = new EntityDeletionOrUpdateAdapter<PathPlace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `path_places` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PathPlace value) {
        statement.bindLong(1, value.getId());
      }
    };
    // The id is bound twice, to SET and to WHERE, so the row keeps its key and only pathId and
    // placeId change. OR ABORT makes a constraint failure abort the statement and throw.
    this.__updateAdapterOfPathPlace = new EntityDeletionOrUpdateAdapter<PathPlace>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `path_places` SET `id` = ?,`pathId` = ?,`placeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PathPlace value) {
        statement.bindLong(1, value.getId());
        if (value.getPathId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPathId());
        }
        if (value.getPlaceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPlaceId());
        }
        statement.bindLong(4, value.getId());
      }
    };
    // One reusable statement that empties the whole table; deleteAll acquires it and must release
    // it after use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM path_places";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PathPlace pathPlace) {
    // The commit happens only if setTransactionSuccessful is reached. If the adapter throws,
    // endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPathPlace.insert(pathPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PathPlace> pathsPlaces) {
    // The whole list is inserted inside one transaction, so a failure on any element rolls back
    // the elements already written. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPathPlace.insert(pathsPlaces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PathPlace pathPlace) {
    __db.beginTransaction();
    try {
      // handle binds the object's id and runs the delete; a missing row removes nothing and raises
      // no error.
      __deletionAdapterOfPathPlace.handle(pathPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PathPlace pathPlace) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPathPlace.handle(pathPlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction opens and released in finally only after it
    // ends. That way it goes back for reuse even when the delete throws.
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
  public List<PathPlace> getAll() {
    final String _sql = "SELECT * FROM path_places";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws at once if the table lacks one of these columns, before any
      // row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPathId = _cursor.getColumnIndexOrThrow("pathId");
      final int _cursorIndexOfPlaceId = _cursor.getColumnIndexOrThrow("placeId");
      // The cursor count presizes the list, so it never has to grow while rows are copied; an
      // empty table gives an empty list.
      final List<PathPlace> _result = new ArrayList<PathPlace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PathPlace _item;
        final String _tmpPathId;
        // These null checks keep a NULL pathId or placeId as null in the entity instead of reading
        // it as text.
        if (_cursor.isNull(_cursorIndexOfPathId)) {
          _tmpPathId = null;
        } else {
          _tmpPathId = _cursor.getString(_cursorIndexOfPathId);
        }
        final String _tmpPlaceId;
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _tmpPlaceId = null;
        } else {
          _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        // The constructor takes only the two foreign ids, so the id is read afterwards and applied
        // through setId. It is read with getInt, so the key must fit in an int.
        _item = new PathPlace(_tmpPathId,_tmpPlaceId);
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
  public List<Place> getPlacesByPathId(final String id) {
    // Joins each link row whose pathId matches to the place it names. A place linked twice to the
    // same path appears twice, and without ORDER BY the row order is not fixed.
    final String _sql = "SELECT places.* FROM path_places INNER JOIN places ON path_places.placeId = places.id WHERE pathId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and pathId = NULL is never true in SQL, so a null id always
    // returns an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name in the places.* result, so the Place column names must match
      // these strings exactly; a renamed column throws here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      final int _cursorIndexOfSubTitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubTitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfAddressEn = _cursor.getColumnIndexOrThrow("addressEn");
      final int _cursorIndexOfAddressUk = _cursor.getColumnIndexOrThrow("addressUk");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final List<Place> _result = new ArrayList<Place>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Place _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHidden;
        final int _tmp;
        // hidden is stored as an integer and read as true for any nonzero value. For example, 1 or
        // 2 give true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfHidden);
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
        final String _tmpSubTitleEn;
        _tmpSubTitleEn = _cursor.getString(_cursorIndexOfSubTitleEn);
        final String _tmpSubTitleUk;
        _tmpSubTitleUk = _cursor.getString(_cursorIndexOfSubTitleUk);
        final String _tmpLocation;
        // location is kept as text and passed through Converters.locationFromJson to rebuild the
        // Location object.
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final Location _tmpLocation_1;
        _tmpLocation_1 = __converters.locationFromJson(_tmpLocation);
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
        final String _tmpDeletedAt;
        _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        // Arguments are positional and most are Strings, so their order must match the Place
        // constructor exactly. A swap would still compile and silently mix up fields.
        _item = new Place(_tmpId,_tmpHidden,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpSubTitleEn,_tmpSubTitleUk,_tmpLocation_1,_tmpPhones,_tmpWebsite,_tmpAddressEn,_tmpAddressUk,_tmpOrder,_tmpUpdatedAt,_tmpDeletedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Path> getPathsByPlaceId(final String id) {
    // Works like getPlacesByPathId in reverse: it matches on placeId and returns the joined Path
    // rows. The same NULL rule gives an empty list for a null id, and a path linked twice to a
    // place appears twice.
    final String _sql = "SELECT paths.* FROM path_places INNER JOIN paths ON path_places.pathId = paths.id WHERE placeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTitleEn = _cursor.getColumnIndexOrThrow("titleEn");
      final int _cursorIndexOfTitleUk = _cursor.getColumnIndexOrThrow("titleUk");
      final int _cursorIndexOfSubTitleEn = _cursor.getColumnIndexOrThrow("subtitleEn");
      final int _cursorIndexOfSubTitleUk = _cursor.getColumnIndexOrThrow("subtitleUk");
      final int _cursorIndexOfDescriptionEn = _cursor.getColumnIndexOrThrow("descriptionEn");
      final int _cursorIndexOfDescriptionUk = _cursor.getColumnIndexOrThrow("descriptionUk");
      // Unlike Place, Path has no hidden or location column, so every field maps straight from the
      // cursor with no conversion.
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deleted_at");
      final List<Path> _result = new ArrayList<Path>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Path _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        final String _tmpTitleEn;
        _tmpTitleEn = _cursor.getString(_cursorIndexOfTitleEn);
        final String _tmpTitleUk;
        _tmpTitleUk = _cursor.getString(_cursorIndexOfTitleUk);
        final String _tmpSubTitleEn;
        _tmpSubTitleEn = _cursor.getString(_cursorIndexOfSubTitleEn);
        final String _tmpSubTitleUk;
        _tmpSubTitleUk = _cursor.getString(_cursorIndexOfSubTitleUk);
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
        final String _tmpDeletedAt;
        _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        // Subtitle comes before description here, unlike in the Place constructor call, which
        // follows the Path constructor's own parameter order.
        _item = new Path(_tmpId,_tmpCategoryId,_tmpTitleEn,_tmpTitleUk,_tmpSubTitleEn,_tmpSubTitleUk,_tmpDescriptionEn,_tmpDescriptionUk,_tmpLength,_tmpOrder,_tmpPath,_tmpUpdatedAt,_tmpDeletedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. release hands the object back
      // for reuse, so it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }
}
