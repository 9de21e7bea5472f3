/*
 * Room access to the paths table: list or clear all paths, fetch one by id, or fetch all paths of
 * a category.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.Path

@Dao
interface PathDao : BaseDao<Path> {
    @Query("SELECT * FROM paths")
    fun getAll(): List<Path>

    @Query("DELETE FROM paths")
    fun deleteAll()

    /**
     * Returns null for an unknown id rather than throwing.
     */
    @Query("SELECT * FROM paths WHERE id = :pathId LIMIT 1")
    fun getById(pathId:String): Path?

    @Query("SELECT * FROM paths WHERE categoryId = :categoryId")
    fun getAllByCategoryId(categoryId: String):List<Path>
}
