/*
 * Room access to the places table: list or clear all places, or list the places of one category.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.Place

@Dao
interface PlaceDao:BaseDao<Place> {

    @Query("SELECT * FROM places")
    fun getAll():List<Place>

    @Query("DELETE FROM places")
    fun deleteAll()

    /**
     * An unknown categoryId yields an empty list.
     */
    @Query("SELECT * FROM places WHERE categoryId = :categoryId")
    fun getAllByCategoryId(categoryId: String):List<Place>
}
