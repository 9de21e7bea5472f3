/*
 * Defines the Room database for twelve tables: place and path categories, files, paths, places,
 * path-place links, my_path, waypoints, locations, last-update markers, and path and place
 * extensions. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and checks
 * those tables. The delegate also forwards create and open events to the registered callbacks.
 * createInvalidationTracker and clearAllTables list the same table names, so a table added to the
 * schema must be added to all three places. The DAO getters share one lazy pattern: each DAO is
 * built once, on first request, and cached in a volatile field.
 */
package com.alsavo.mykolaiv.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alsavo.mykolaiv.data.local.database.dao.FileDao;
import com.alsavo.mykolaiv.data.local.database.dao.FileDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.LastUpdateDao;
import com.alsavo.mykolaiv.data.local.database.dao.LastUpdateDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.LocationDao;
import com.alsavo.mykolaiv.data.local.database.dao.LocationDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.MyPathDao;
import com.alsavo.mykolaiv.data.local.database.dao.MyPathDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.PathCategoryDao;
import com.alsavo.mykolaiv.data.local.database.dao.PathCategoryDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.PathDao;
import com.alsavo.mykolaiv.data.local.database.dao.PathDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.PathExtensionDao;
import com.alsavo.mykolaiv.data.local.database.dao.PathExtensionDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.PlaceCategoryDao;
import com.alsavo.mykolaiv.data.local.database.dao.PlaceCategoryDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.PlaceDao;
import com.alsavo.mykolaiv.data.local.database.dao.PlaceDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.PlaceExtensionDao;
import com.alsavo.mykolaiv.data.local.database.dao.PlaceExtensionDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.PlacePathDao;
import com.alsavo.mykolaiv.data.local.database.dao.PlacePathDao_Impl;
import com.alsavo.mykolaiv.data.local.database.dao.WaypointDao;
import com.alsavo.mykolaiv.data.local.database.dao.WaypointDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The suppressed warnings cover the raw and deprecated Room APIs used below, such as the
 * four-argument TableInfo.Column constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  // Each volatile DAO field starts null and is filled once by its getter; volatile makes a DAO
  // built on one thread visible to readers on other threads without locking.
  private volatile PlaceCategoryDao _placeCategoryDao;

  private volatile PathCategoryDao _pathCategoryDao;

  private volatile FileDao _fileDao;

  private volatile PathDao _pathDao;

  private volatile PlaceDao _placeDao;

  private volatile PlacePathDao _placePathDao;

  private volatile MyPathDao _myPathDao;

  private volatile WaypointDao _waypointDao;

  private volatile LastUpdateDao _lastUpdateDao;

  private volatile LocationDao _locationDao;

  private volatile PathExtensionDao _pathExtensionDao;

  private volatile PlaceExtensionDao _placeExtensionDao;

  // Builds the SQLite open helper. The Room delegate decides what happens on create, open and
  // migration, and the configuration's factory produces the concrete helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 passed to Delegate is the schema version. The first string passed with the delegate is
    // the same value that createAllTables writes into room_master_table, which lets RoomOpenHelper
    // check on open that the stored schema identity matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // Runs the DDL for a fresh database. IF NOT EXISTS makes a repeated run harmless. No foreign
      // keys are declared, so links such as categoryId or pathId are not enforced by SQLite.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Differs from path_categories only by the NOT NULL color column, so every place category
        // row must carry a color.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_categories` (`id` TEXT NOT NULL, `titleEn` TEXT, `titleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `color` TEXT NOT NULL, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, `url1` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `path_categories` (`id` TEXT NOT NULL, `titleEn` TEXT, `titleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, `url1` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `modelType` TEXT NOT NULL, `modelId` TEXT NOT NULL, `url` TEXT NOT NULL, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, `file_type` TEXT, PRIMARY KEY(`id`))");
        // categoryId is NOT NULL here, but it is nullable in places. A path always names a
        // category; a place may have none.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paths` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `titleEn` TEXT, `titleUk` TEXT, `subtitleEn` TEXT, `subtitleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `length` INTEGER NOT NULL, `order` INTEGER NOT NULL, `path` TEXT, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`id` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `categoryId` TEXT, `titleEn` TEXT, `titleUk` TEXT, `descriptionEn` TEXT, `descriptionUk` TEXT, `subtitleEn` TEXT, `subtitleUk` TEXT, `location` TEXT NOT NULL, `phones` TEXT, `website` TEXT, `addressEn` TEXT, `addressUk` TEXT, `order` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `deleted_at` TEXT, PRIMARY KEY(`id`))");
        // This link table uses a surrogate autoincrement key and has no unique constraint, so the
        // schema accepts the same pathId and placeId pair more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `path_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pathId` TEXT NOT NULL, `placeId` TEXT NOT NULL)");
        // Keyed by pathId, so a path can have at most one my_path row; inserting the same pathId
        // again conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_path` (`pathId` TEXT NOT NULL, `isTracking` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`pathId`))");
        // The table name ends with an underscore, and every later reference (drop, validation,
        // tracker, clear) uses that exact spelling. createdAt is stored as INTEGER, unlike the
        // TEXT updatedAt columns elsewhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `waypoints_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `placeId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        // pathId is nullable, so a location row may be stored without belonging to any path.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `pathId` TEXT)");
        // One row per modelType, because modelType is the primary key. Writing a newer updatedAt
        // for the same type needs a replace or update, not a plain insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `last_updates` (`modelType` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`modelType`))");
        // Keyed by pathId, so each path has at most one extension row holding its checked and
        // downloaded flags and up to three optional URLs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `path_extension` (`pathId` TEXT NOT NULL, `checked` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `url1` TEXT, `url2` TEXT, `url3` TEXT, PRIMARY KEY(`pathId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_extension` (`placeId` TEXT NOT NULL, `url1` TEXT, `url2` TEXT, `url3` TEXT, PRIMARY KEY(`placeId`))");
        // room_master_table holds the schema identity. It is created here but never dropped or
        // cleared by this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row, even if createAllTables runs again on
        // a database that already has one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7f5fc04fcc98c437f0f943764459f46b\")");
      }

      // Drops the twelve entity tables but leaves room_master_table. RoomOpenHelper uses this when
      // it rebuilds the schema instead of migrating; any data in these tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `place_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `path_categories`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `paths`");
        _db.execSQL("DROP TABLE IF EXISTS `places`");
        _db.execSQL("DROP TABLE IF EXISTS `path_places`");
        _db.execSQL("DROP TABLE IF EXISTS `my_path`");
        _db.execSQL("DROP TABLE IF EXISTS `waypoints_`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `last_updates`");
        _db.execSQL("DROP TABLE IF EXISTS `path_extension`");
        _db.execSQL("DROP TABLE IF EXISTS `place_extension`");
      }

      // Runs after the tables exist and calls every registered callback in list order. A null list
      // means no callbacks were registered, and nothing else happens.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase is stored and the invalidation tracker is set up before user
      // callbacks run, so a callback that queries or observes tables sees a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each table it builds the expected TableInfo, reads the real
      // one with TableInfo.read, and throws on the first difference. Tables are checked in the
      // same order as createAllTables, so a later mismatch is only reported once the earlier
      // tables pass.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map is sized to the table's ten columns. Each Column takes name, SQL type, a
        // not-null flag and the primary-key position: 1 for the key column and 0 for the others,
        // as with id here.
        final HashMap<String, TableInfo.Column> _columnsPlaceCategories = new HashMap<String, TableInfo.Column>(10);
        _columnsPlaceCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPlaceCategories.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPlaceCategories.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPlaceCategories.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPlaceCategories.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPlaceCategories.put("color", new TableInfo.Column("color", "TEXT", true, 0));
        _columnsPlaceCategories.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPlaceCategories.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPlaceCategories.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsPlaceCategories.put("url1", new TableInfo.Column("url1", "TEXT", false, 0));
        // The empty foreign-key and index sets are part of the comparison, so an existing table
        // that gained an index or foreign key would also fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceCategories = new TableInfo("place_categories", _columnsPlaceCategories, _foreignKeysPlaceCategories, _indicesPlaceCategories);
        final TableInfo _existingPlaceCategories = TableInfo.read(_db, "place_categories");
        // TableInfo.equals compares column names, types, nullability, key positions, foreign keys
        // and indices. Example: if a migration left color nullable, the not-null flag differs,
        // equals returns false, and opening fails.
        if (!_infoPlaceCategories.equals(_existingPlaceCategories)) {
          // The message prints both the expected and the found TableInfo, so the differing column
          // can be read straight from the exception.
          throw new IllegalStateException("Migration didn't properly handle place_categories(com.alsavo.mykolaiv.data.entities.PlaceCategory).\n"
                  + " Expected:\n" + _infoPlaceCategories + "\n"
                  + " Found:\n" + _existingPlaceCategories);
        }
        // Same layout as place_categories minus color, which gives nine columns, matching the map
        // capacity.
        final HashMap<String, TableInfo.Column> _columnsPathCategories = new HashMap<String, TableInfo.Column>(9);
        _columnsPathCategories.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPathCategories.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPathCategories.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPathCategories.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPathCategories.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPathCategories.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPathCategories.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPathCategories.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsPathCategories.put("url1", new TableInfo.Column("url1", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPathCategories = new TableInfo("path_categories", _columnsPathCategories, _foreignKeysPathCategories, _indicesPathCategories);
        final TableInfo _existingPathCategories = TableInfo.read(_db, "path_categories");
        if (!_infoPathCategories.equals(_existingPathCategories)) {
          throw new IllegalStateException("Migration didn't properly handle path_categories(com.alsavo.mykolaiv.data.entities.PathCategory).\n"
                  + " Expected:\n" + _infoPathCategories + "\n"
                  + " Found:\n" + _existingPathCategories);
        }
        // files rows point at their owner through modelType and modelId, which are plain NOT NULL
        // text columns with no foreign key declared. file_type is the only nullable column besides
        // deleted_at.
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(9);
        _columnsFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFiles.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsFiles.put("modelType", new TableInfo.Column("modelType", "TEXT", true, 0));
        _columnsFiles.put("modelId", new TableInfo.Column("modelId", "TEXT", true, 0));
        _columnsFiles.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsFiles.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsFiles.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsFiles.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        _columnsFiles.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(_db, "files");
        if (!_infoFiles.equals(_existingFiles)) {
          throw new IllegalStateException("Migration didn't properly handle files(com.alsavo.mykolaiv.data.entities.File).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // Thirteen columns. The not-null flags for categoryId, length, order and updatedAt must
        // match the paths DDL, or every open after a migration throws.
        final HashMap<String, TableInfo.Column> _columnsPaths = new HashMap<String, TableInfo.Column>(13);
        _columnsPaths.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPaths.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0));
        _columnsPaths.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPaths.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPaths.put("subtitleEn", new TableInfo.Column("subtitleEn", "TEXT", false, 0));
        _columnsPaths.put("subtitleUk", new TableInfo.Column("subtitleUk", "TEXT", false, 0));
        _columnsPaths.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPaths.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPaths.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsPaths.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPaths.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsPaths.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPaths.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaths = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaths = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaths = new TableInfo("paths", _columnsPaths, _foreignKeysPaths, _indicesPaths);
        final TableInfo _existingPaths = TableInfo.read(_db, "paths");
        if (!_infoPaths.equals(_existingPaths)) {
          throw new IllegalStateException("Migration didn't properly handle paths(com.alsavo.mykolaiv.data.entities.Path).\n"
                  + " Expected:\n" + _infoPaths + "\n"
                  + " Found:\n" + _existingPaths);
        }
        // Seventeen columns, the largest table. location is not-null while categoryId is nullable,
        // mirroring the places DDL.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(17);
        _columnsPlaces.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPlaces.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsPlaces.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0));
        _columnsPlaces.put("titleEn", new TableInfo.Column("titleEn", "TEXT", false, 0));
        _columnsPlaces.put("titleUk", new TableInfo.Column("titleUk", "TEXT", false, 0));
        _columnsPlaces.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0));
        _columnsPlaces.put("descriptionUk", new TableInfo.Column("descriptionUk", "TEXT", false, 0));
        _columnsPlaces.put("subtitleEn", new TableInfo.Column("subtitleEn", "TEXT", false, 0));
        _columnsPlaces.put("subtitleUk", new TableInfo.Column("subtitleUk", "TEXT", false, 0));
        _columnsPlaces.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsPlaces.put("phones", new TableInfo.Column("phones", "TEXT", false, 0));
        _columnsPlaces.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsPlaces.put("addressEn", new TableInfo.Column("addressEn", "TEXT", false, 0));
        _columnsPlaces.put("addressUk", new TableInfo.Column("addressUk", "TEXT", false, 0));
        _columnsPlaces.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsPlaces.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsPlaces.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final TableInfo _existingPlaces = TableInfo.read(_db, "places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          throw new IllegalStateException("Migration didn't properly handle places(com.alsavo.mykolaiv.data.entities.Place).\n"
                  + " Expected:\n" + _infoPlaces + "\n"
                  + " Found:\n" + _existingPlaces);
        }
        // The id column is expected as INTEGER with key position 1. pathId and placeId must both
        // be not-null.
        final HashMap<String, TableInfo.Column> _columnsPathPlaces = new HashMap<String, TableInfo.Column>(3);
        _columnsPathPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPathPlaces.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 0));
        _columnsPathPlaces.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPathPlaces = new TableInfo("path_places", _columnsPathPlaces, _foreignKeysPathPlaces, _indicesPathPlaces);
        final TableInfo _existingPathPlaces = TableInfo.read(_db, "path_places");
        if (!_infoPathPlaces.equals(_existingPathPlaces)) {
          throw new IllegalStateException("Migration didn't properly handle path_places(com.alsavo.mykolaiv.data.entities.PathPlace).\n"
                  + " Expected:\n" + _infoPathPlaces + "\n"
                  + " Found:\n" + _existingPathPlaces);
        }
        // pathId is the primary key (position 1), so the check expects exactly one key column and
        // no separate id.
        final HashMap<String, TableInfo.Column> _columnsMyPath = new HashMap<String, TableInfo.Column>(3);
        _columnsMyPath.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 1));
        _columnsMyPath.put("isTracking", new TableInfo.Column("isTracking", "INTEGER", true, 0));
        _columnsMyPath.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyPath = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyPath = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyPath = new TableInfo("my_path", _columnsMyPath, _foreignKeysMyPath, _indicesMyPath);
        final TableInfo _existingMyPath = TableInfo.read(_db, "my_path");
        if (!_infoMyPath.equals(_existingMyPath)) {
          throw new IllegalStateException("Migration didn't properly handle my_path(com.alsavo.mykolaiv.data.entities.MyPath).\n"
                  + " Expected:\n" + _infoMyPath + "\n"
                  + " Found:\n" + _existingMyPath);
        }
        // Validation reads the table named with the trailing underscore. A migration that created
        // a table without the underscore would fail here.
        final HashMap<String, TableInfo.Column> _columnsWaypoints = new HashMap<String, TableInfo.Column>(5);
        _columnsWaypoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWaypoints.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsWaypoints.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsWaypoints.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 0));
        _columnsWaypoints.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaypoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWaypoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWaypoints = new TableInfo("waypoints_", _columnsWaypoints, _foreignKeysWaypoints, _indicesWaypoints);
        final TableInfo _existingWaypoints = TableInfo.read(_db, "waypoints_");
        if (!_infoWaypoints.equals(_existingWaypoints)) {
          throw new IllegalStateException("Migration didn't properly handle waypoints_(com.alsavo.mykolaiv.data.entities.Waypoint).\n"
                  + " Expected:\n" + _infoWaypoints + "\n"
                  + " Found:\n" + _existingWaypoints);
        }
        // pathId is expected nullable (false). A migration that added NOT NULL to it would fail
        // this check.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(4);
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsLocations.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsLocations.put("pathId", new TableInfo.Column("pathId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          throw new IllegalStateException("Migration didn't properly handle locations(com.alsavo.mykolaiv.data.entities.Location).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Two columns, with modelType as the primary key in position 1.
        final HashMap<String, TableInfo.Column> _columnsLastUpdates = new HashMap<String, TableInfo.Column>(2);
        _columnsLastUpdates.put("modelType", new TableInfo.Column("modelType", "TEXT", true, 1));
        _columnsLastUpdates.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastUpdates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastUpdates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUpdates = new TableInfo("last_updates", _columnsLastUpdates, _foreignKeysLastUpdates, _indicesLastUpdates);
        final TableInfo _existingLastUpdates = TableInfo.read(_db, "last_updates");
        if (!_infoLastUpdates.equals(_existingLastUpdates)) {
          throw new IllegalStateException("Migration didn't properly handle last_updates(com.alsavo.mykolaiv.data.entities.LastUpdate).\n"
                  + " Expected:\n" + _infoLastUpdates + "\n"
                  + " Found:\n" + _existingLastUpdates);
        }
        // checked and downloaded are INTEGER not-null columns, so the rows backing them must
        // always have a value. The three URL columns may be null.
        final HashMap<String, TableInfo.Column> _columnsPathExtension = new HashMap<String, TableInfo.Column>(6);
        _columnsPathExtension.put("pathId", new TableInfo.Column("pathId", "TEXT", true, 1));
        _columnsPathExtension.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0));
        _columnsPathExtension.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", true, 0));
        _columnsPathExtension.put("url1", new TableInfo.Column("url1", "TEXT", false, 0));
        _columnsPathExtension.put("url2", new TableInfo.Column("url2", "TEXT", false, 0));
        _columnsPathExtension.put("url3", new TableInfo.Column("url3", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPathExtension = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPathExtension = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPathExtension = new TableInfo("path_extension", _columnsPathExtension, _foreignKeysPathExtension, _indicesPathExtension);
        final TableInfo _existingPathExtension = TableInfo.read(_db, "path_extension");
        if (!_infoPathExtension.equals(_existingPathExtension)) {
          throw new IllegalStateException("Migration didn't properly handle path_extension(com.alsavo.mykolaiv.data.entities.PathExtension).\n"
                  + " Expected:\n" + _infoPathExtension + "\n"
                  + " Found:\n" + _existingPathExtension);
        }
        // This is the last check. If it passes, validateMigration returns normally and opening
        // continues.
        final HashMap<String, TableInfo.Column> _columnsPlaceExtension = new HashMap<String, TableInfo.Column>(4);
        _columnsPlaceExtension.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1));
        _columnsPlaceExtension.put("url1", new TableInfo.Column("url1", "TEXT", false, 0));
        _columnsPlaceExtension.put("url2", new TableInfo.Column("url2", "TEXT", false, 0));
        _columnsPlaceExtension.put("url3", new TableInfo.Column("url3", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceExtension = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceExtension = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceExtension = new TableInfo("place_extension", _columnsPlaceExtension, _foreignKeysPlaceExtension, _indicesPlaceExtension);
        final TableInfo _existingPlaceExtension = TableInfo.read(_db, "place_extension");
        if (!_infoPlaceExtension.equals(_existingPlaceExtension)) {
          throw new IllegalStateException("Migration didn't properly handle place_extension(com.alsavo.mykolaiv.data.entities.PlaceExtension).\n"
                  + " Expected:\n" + _infoPlaceExtension + "\n"
                  + " Found:\n" + _existingPlaceExtension);
        }
      }
    }, "7f5fc04fcc98c437f0f943764459f46b", "c50c9b475f142f0d2c39243f114f3ca8");
    // The helper configuration takes the database name and context from the Room configuration and
    // attaches the open callback built above. That callback is how createAllTables,
    // validateMigration and onOpen get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Which SupportSQLiteOpenHelper implementation is used depends on the factory carried in the
    // configuration, not on this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the same twelve tables so that writes through any DAO can notify observers of those
  // tables. A table missing here would still work for queries, but observers would not be told
  // about its changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "place_categories","path_categories","files","paths","places","path_places","my_path","waypoints_","locations","last_updates","path_extension","place_extension");
  }

  // Deletes every row from the twelve tables but keeps their schema and room_master_table.
  // last_updates is emptied too, so its stored timestamps are gone afterwards.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below are blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes share one transaction. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the whole clear back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `place_categories`");
      _db.execSQL("DELETE FROM `path_categories`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `paths`");
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `path_places`");
      _db.execSQL("DELETE FROM `my_path`");
      _db.execSQL("DELETE FROM `waypoints_`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `last_updates`");
      _db.execSQL("DELETE FROM `path_extension`");
      _db.execSQL("DELETE FROM `place_extension`");
      // This line is reached only after every delete succeeded. It marks the transaction to commit
      // when endTransaction runs in the finally block.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs whether the deletes succeeded or threw, so the transaction is never
      // left open.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint after the transaction ends, so the deleted pages
      // reach the main database file before VACUUM. The returned cursor is closed at once because
      // only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // this check skips the compaction instead of throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The first null test avoids locking once the DAO exists; the
  // second test inside synchronized(this) stops two threads that both saw null from building two
  // instances. Each DAO receives this database and is created at most once per instance.
  @Override
  public PlaceCategoryDao placeCategoryDao() {
    if (_placeCategoryDao != null) {
      return _placeCategoryDao;
    } else {
      synchronized(this) {
        if(_placeCategoryDao == null) {
          _placeCategoryDao = new PlaceCategoryDao_Impl(this);
        }
        return _placeCategoryDao;
      }
    }
  }

  // Same lazy pattern, building a PathCategoryDao_Impl for the path_categories table.
  @Override
  public PathCategoryDao pathCategoryDao() {
    if (_pathCategoryDao != null) {
      return _pathCategoryDao;
    } else {
      synchronized(this) {
        if(_pathCategoryDao == null) {
          _pathCategoryDao = new PathCategoryDao_Impl(this);
        }
        return _pathCategoryDao;
      }
    }
  }

  // Same lazy pattern, for the DAO over the files table.
  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  // Same lazy pattern, for the DAO over paths.
  @Override
  public PathDao pathDao() {
    if (_pathDao != null) {
      return _pathDao;
    } else {
      synchronized(this) {
        if(_pathDao == null) {
          _pathDao = new PathDao_Impl(this);
        }
        return _pathDao;
      }
    }
  }

  // Same lazy pattern, for the DAO over places.
  @Override
  public PlaceDao placeDao() {
    if (_placeDao != null) {
      return _placeDao;
    } else {
      synchronized(this) {
        if(_placeDao == null) {
          _placeDao = new PlaceDao_Impl(this);
        }
        return _placeDao;
      }
    }
  }

  // The method is pathPlaceDao, but it returns a PlacePathDao. It is cached in _placePathDao with
  // the same double-checked pattern.
  @Override
  public PlacePathDao pathPlaceDao() {
    if (_placePathDao != null) {
      return _placePathDao;
    } else {
      synchronized(this) {
        if(_placePathDao == null) {
          _placePathDao = new PlacePathDao_Impl(this);
        }
        return _placePathDao;
      }
    }
  }

  // The method is taskDao, but it returns the MyPathDao cached in _myPathDao, which is built with
  // this database the first time it is requested.
  @Override
  public MyPathDao taskDao() {
    if (_myPathDao != null) {
      return _myPathDao;
    } else {
      synchronized(this) {
        if(_myPathDao == null) {
          _myPathDao = new MyPathDao_Impl(this);
        }
        return _myPathDao;
      }
    }
  }

  // Same lazy pattern, for the waypoint DAO.
  @Override
  public WaypointDao waypointDao() {
    if (_waypointDao != null) {
      return _waypointDao;
    } else {
      synchronized(this) {
        if(_waypointDao == null) {
          _waypointDao = new WaypointDao_Impl(this);
        }
        return _waypointDao;
      }
    }
  }

  // Same lazy pattern, for the DAO over last_updates.
  @Override
  public LastUpdateDao lastUpdateDao() {
    if (_lastUpdateDao != null) {
      return _lastUpdateDao;
    } else {
      synchronized(this) {
        if(_lastUpdateDao == null) {
          _lastUpdateDao = new LastUpdateDao_Impl(this);
        }
        return _lastUpdateDao;
      }
    }
  }

  // Same lazy pattern, for the DAO over locations.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Same lazy pattern, for the DAO over path_extension.
  @Override
  public PathExtensionDao pathExtensionDao() {
    if (_pathExtensionDao != null) {
      return _pathExtensionDao;
    } else {
      synchronized(this) {
        if(_pathExtensionDao == null) {
          _pathExtensionDao = new PathExtensionDao_Impl(this);
        }
        return _pathExtensionDao;
      }
    }
  }

  // Same lazy pattern, for the DAO over place_extension. Like the other getters, it locks on this
  // database object, so getters racing on different DAOs briefly contend for the same monitor.
  @Override
  public PlaceExtensionDao placeExtensionDao() {
    if (_placeExtensionDao != null) {
      return _placeExtensionDao;
    } else {
      synchronized(this) {
        if(_placeExtensionDao == null) {
          _placeExtensionDao = new PlaceExtensionDao_Impl(this);
        }
        return _placeExtensionDao;
      }
    }
  }
}
