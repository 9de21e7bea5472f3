package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Update

interface BaseDao<T> {
    fun insert(entity: T)

    fun insert(entity: List<T>)

    @Update
    fun update(entity: T)

    fun delete(entity: T)
}
