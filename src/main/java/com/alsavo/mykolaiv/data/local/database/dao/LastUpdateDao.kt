package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.LastUpdate

@Dao
interface LastUpdateDao : BaseDao<LastUpdate> {

    @Query("SELECT * FROM last_update")
    fun  getAll(): List<LastUpdate>

    @Query("DELETE FROM last_update")
    fun deleteAll()

    /**
     * Looks up the stored LastUpdate row for one model type; null when that type was never
     * recorded.
     */
    @Query("select * from last_update where model = :modelType")
    fun getLastUpdate(modelType:String):LastUpdate?
}
