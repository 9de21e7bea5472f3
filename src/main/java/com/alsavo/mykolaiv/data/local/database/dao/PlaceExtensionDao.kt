/*
 * Room access to the place_extension table, adding only a full read and a full delete to the
 * inherited inserts, update and delete.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.PlaceExtension

@Dao
interface PlaceExtensionDao:BaseDao<PlaceExtension> {

    @Query("SELECT * FROM place_extension")
    fun getAll(): List<PlaceExtension>

    @Query("DELETE FROM place_extension")
    fun deleteAll()
}
