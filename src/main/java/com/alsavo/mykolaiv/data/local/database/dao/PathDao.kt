package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.Path

@Dao
interface PathDao : BaseDao<Path> {
    @Query("SELECT * FROM path")
    fun getAll(): List<Path>

    @Query("DELETE FROM path")
    fun deleteAll()

    /**
     * Null when no path has this id.
     */
    @Query("SELECT * FROM path where id = :pathId")
    fun getById(pathId:String): Path?

    @Query("SELECT * FROM path where category_id = :categoryId")
    fun getAllByCategoryId(categoryId: String):List<Path>
}
