/*
 * Room access to the path_extension table, adding only a full read and a full delete to the
 * inherited writes.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.PathExtension

@Dao
interface PathExtensionDao:BaseDao<PathExtension>{

    @Query("SELECT * FROM path_extension")
    fun getAll(): List<PathExtension>

    @Query("DELETE FROM path_extension")
    fun deleteAll()
}
