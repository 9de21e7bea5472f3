/*
 * Room access to the path_categories table: list all categories, fetch one by id, or delete them
 * all.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.PathCategory

@Dao
interface PathCategoryDao:BaseDao<PathCategory> {

    @Query("SELECT * FROM path_categories")
    fun getAll(): List<PathCategory>

    /**
     * Null when no category has this id; LIMIT 1 guards against duplicates.
     */
    @Query("SELECT * FROM path_categories WHERE id = :id LIMIT 1")
    fun getCategory(id:String): PathCategory?

    @Query("DELETE FROM path_categories")
    fun deleteAll()
}
