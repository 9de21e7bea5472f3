package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.File

@Dao
interface FileDao : BaseDao<File> {

    @Query("SELECT * FROM files")
    fun getAll(): List<File>

    /**
     * Returns a single File that is not deleted; when several rows belong to the category, the
     * first row the query yields is kept.
     */
    @Query("SELECT * FROM files WHERE files.modelId = :categoryId AND files.deleted_at IS NULL LIMIT 1")
    fun getByCategoryId(categoryId: String): File?

    @Query("DELETE FROM files")
    fun deleteAll()

    @Query("SELECT * FROM files WHERE files.modelId = :pathId AND files.deleted_at IS NULL ORDER BY `order`")
    fun getByPathId(pathId:String): List<File>

    @Query("SELECT * FROM files WHERE files.modelId = :placeId AND files.deleted_at IS NULL ORDER BY `order`")
    fun getByPlaceId(placeId:String): List<File>
}
