/*
 * Room access to the last_updates table: list or clear all rows, or fetch one row by its model
 * type.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.LastUpdate

@Dao
interface LastUpdateDao : BaseDao<LastUpdate> {

    @Query("SELECT * FROM last_updates")
    fun  getAll(): List<LastUpdate>

    @Query("DELETE FROM last_updates")
    fun deleteAll()

    /**
     * Null when no row has that modelType; with duplicates, it returns whichever row SQLite yields
     * first.
     */
    @Query("SELECT * FROM last_updates WHERE modelType = :modelType LIMIT 1")
    fun getLastUpdate(modelType:String):LastUpdate?
}
