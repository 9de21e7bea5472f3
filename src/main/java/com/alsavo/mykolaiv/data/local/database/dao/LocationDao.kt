/*
 * Room access to the locations table: read all rows or only one path's rows, and delete every row.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.Location

@Dao
interface LocationDao:BaseDao<Location> {

    @Query("SELECT * FROM locations")
    fun getAll(): List<Location>

    /**
     * An unknown pathId gives an empty list, not null.
     */
    @Query("SELECT * FROM locations WHERE pathId = :pathId")
    fun getAllByPathId(pathId:String): List<Location>

    @Query("DELETE FROM locations")
    fun deleteAll()
}
