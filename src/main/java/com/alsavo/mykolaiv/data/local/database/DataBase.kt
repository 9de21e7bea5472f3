/*
 * Declares the Room database: twelve entity tables, schema version 31, the shared JSON converters,
 * and one abstract DAO getter per table that Room implements. Callers take DAOs from the built
 * instance and run every query through them, since the class holds no query logic of its own. Two
 * mutable list fields sit beside the DAOs as in-memory state.
 */
package com.alsavo.mykolaiv.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.alsavo.mykolaiv.data.entities.File
import com.alsavo.mykolaiv.data.entities.LastUpdate
import com.alsavo.mykolaiv.data.entities.Location
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathCategory
import com.alsavo.mykolaiv.data.entities.PathExtension
import com.alsavo.mykolaiv.data.entities.PathPlace
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import com.alsavo.mykolaiv.data.entities.PlaceExtension
import com.alsavo.mykolaiv.data.entities.Waypoint
import com.alsavo.mykolaiv.data.local.database.dao.FileDao
import com.alsavo.mykolaiv.data.local.database.dao.LastUpdateDao
import com.alsavo.mykolaiv.data.local.database.dao.LocationDao
import com.alsavo.mykolaiv.data.local.database.dao.MyPathDao
import com.alsavo.mykolaiv.data.local.database.dao.PathCategoryDao
import com.alsavo.mykolaiv.data.local.database.dao.PathDao
import com.alsavo.mykolaiv.data.local.database.dao.PathExtensionDao
import com.alsavo.mykolaiv.data.local.database.dao.PlaceCategoryDao
import com.alsavo.mykolaiv.data.local.database.dao.PlaceDao
import com.alsavo.mykolaiv.data.local.database.dao.PlaceExtensionDao
import com.alsavo.mykolaiv.data.local.database.dao.PlacePathDao
import com.alsavo.mykolaiv.data.local.database.dao.WaypointDao

/**
 * Changing any listed entity's columns needs a higher version, or Room rejects an existing
 * database whose schema no longer matches. exportSchema asks Room to write the schema as JSON at
 * build time.
 */
@Database(
    entities = [Location::class, Path::class, Place::class, MyPath::class,
        LastUpdate::class, Waypoint::class, PathCategory::class, File::class,
        PlaceCategory::class, PathExtension::class, PlaceExtension::class,
        PathPlace::class],
    version = 31, exportSchema = true
)
/**
 * Lets every DAO read and write Location and List<String> fields through Converters.
 */
@TypeConverters(Converters::class)
abstract class DataBase : RoomDatabase() {
    /**
     * These are not columns, since Room stores only entity classes. The lists live only in this
     * instance's memory and stay null until something sets them.
     */
    var pathList: List<Path>? = null
    var placeList: List<Place>? = null

    /**
     * Despite its name, this returns the DAO for the my_path table.
     */
    abstract fun taskDao(): MyPathDao
    abstract fun locationDao(): LocationDao
    abstract fun pathDao(): PathDao
    abstract fun placeDao(): PlaceDao
    abstract fun lastUpdateDao(): LastUpdateDao
    abstract fun waypointDao(): WaypointDao
    abstract fun pathCategoryDao(): PathCategoryDao
    abstract fun placeCategoryDao(): PlaceCategoryDao
    abstract fun fileDao(): FileDao
    abstract fun pathExtensionDao(): PathExtensionDao
    abstract fun placeExtensionDao(): PlaceExtensionDao
    /**
     * Returns the DAO over the path_places join table, which also resolves the paths of a place
     * and the places of a path.
     */
    abstract fun pathPlaceDao(): PlacePathDao
}
