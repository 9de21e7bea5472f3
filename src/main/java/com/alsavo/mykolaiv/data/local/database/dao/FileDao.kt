package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.File

@Dao
interface FileDao : BaseDao<File> {

    @Query("SELECT * FROM file")
    fun getAll(): List<File>

    /**
     * Returns a single File; when several rows share the category, Room keeps the first row the
     * query yields.
     */
    @Query("SELECT * FROM file where category_id = :categoryId;")
    fun getByCategoryId(categoryId: String): File?

    @Query("DELETE FROM file")
    fun deleteAll()

    @Query("SELECT * FROM file where path_id = :pathId;")
    fun getByPathId(pathId:String): List<File>

    @Query("SELECT * FROM file where place_id = :placeId;")
    fun getByPlaceId(placeId:String): List<File>
}
