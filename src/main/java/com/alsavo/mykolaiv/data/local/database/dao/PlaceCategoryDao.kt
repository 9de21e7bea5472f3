/*
 * Room access to the place_categories table: list all categories, fetch one by id, or delete every
 * row.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.PlaceCategory

@Dao
interface PlaceCategoryDao:BaseDao<PlaceCategory> {

    @Query("SELECT * FROM place_categories")
    fun getAll(): List<PlaceCategory>

    /**
     * Null when no category has this id; LIMIT 1 keeps one row.
     */
    @Query("SELECT * FROM place_categories WHERE id = :id LIMIT 1")
    fun getCategory(id:String): PlaceCategory?

    @Query("DELETE FROM place_categories")
    fun deleteAll()
}
