/*
 * Room access to the my_path table: list all rows, find one by path, find the row flagged as
 * tracking, or clear the table.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.MyPath

@Dao
interface MyPathDao : BaseDao<MyPath> {

    @Query("SELECT * FROM my_path")
    fun getAll(): List<MyPath>


    /**
     * Null when the path has no row; LIMIT 1 keeps a single row when several match.
     */
    @Query("SELECT * FROM my_path WHERE pathId = :pathId LIMIT 1")
    fun getByPathId(pathId:String): MyPath?

    @Query("SELECT * FROM my_path WHERE isTracking = 1 LIMIT 1")
    fun getTrackingTask(): MyPath?

    @Query("DELETE FROM my_path")
    fun deleteAll()
}
