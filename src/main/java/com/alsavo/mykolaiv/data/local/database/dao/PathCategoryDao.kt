package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.PathCategory

@Dao
interface PathCategoryDao:BaseDao<PathCategory> {

    @Query("SELECT * FROM path_category")
    fun getAll(): List<PathCategory>

    /**
     * Null when no category has this id.
     */
    @Query("SELECT * FROM path_category where id=:id")
    fun getCategory(id:String): PathCategory?

    @Query("DELETE FROM path_category")
    fun deleteAll()
}
