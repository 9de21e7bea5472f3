package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.Location

@Dao
interface LocationDao:BaseDao<Location> {

    @Query("SELECT * FROM location")
    fun getAll(): List<Location>

    /**
     * Returns an empty list, not null, when the path has no locations.
     */
    @Query("SELECT * FROM location WHERE path_id =:pathId")
    fun getAllByPathId(pathId:String): List<Location>

    @Query("DELETE FROM location")
    fun deleteAll()
}
