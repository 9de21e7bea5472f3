/*
 * Shared Room writes that every DAO inherits: inserts that replace any row with the same key, plus
 * update and delete matched by primary key.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: List<T>)

    @Update
    fun update(entity: T)

    @Delete
    fun delete(entity: T)
}
