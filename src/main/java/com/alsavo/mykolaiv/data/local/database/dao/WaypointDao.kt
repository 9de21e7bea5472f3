/*
 * Room access to the waypoints_ table: read all waypoints or one place's waypoints, and delete
 * either all rows or only one place's rows.
 */
package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.Waypoint

@Dao
interface WaypointDao:BaseDao<Waypoint> {

    @Query("SELECT * FROM waypoints_")
    fun getAll(): List<Waypoint>

    @Query("SELECT * FROM waypoints_ WHERE placeId = :placeId")
    fun getAllByPlaceId(placeId:String): List<Waypoint>

    @Query("DELETE FROM waypoints_")
    fun deleteAll()

    /**
     * Leaves other places' waypoints untouched; a placeId with no rows deletes nothing.
     */
    @Query("DELETE FROM waypoints_ WHERE placeId = :placeId")
    fun deleteAllByPlaceId(placeId:String)
}
