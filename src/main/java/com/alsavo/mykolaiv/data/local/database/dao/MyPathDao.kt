package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.MyPath

@Dao
interface MyPathDao : BaseDao<MyPath> {

    @Query("SELECT * FROM myPath")
    fun getAll(): List<MyPath>


    /**
     * limit 1 picks an arbitrary row if more than one MyPath shares the pathId.
     */
    @Query("SELECT * FROM myPath WHERE pathId=:pathId limit 1")
    fun getByPathId(pathId:String): MyPath?

    @Query("SELECT * FROM myPath where isDone = 0 and isStarting = 1 limit 1")
    fun getTrackingTask(): MyPath?

    @Query("DELETE FROM myPath")
    fun deleteAll()
}
