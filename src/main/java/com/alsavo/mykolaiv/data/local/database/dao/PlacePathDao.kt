package com.alsavo.mykolaiv.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathPlace
import com.alsavo.mykolaiv.data.entities.Place

/**
 * Maintains the path_place link table that joins paths to places in both directions.
 */
@Dao
interface PlacePathDao : BaseDao<PathPlace> {
    @Query("SELECT * FROM path_place")
    fun getAll(): List<PathPlace>

    @Query("DELETE FROM path_place")
    fun deleteAll()

    /**
     * select * over the join also yields path_place columns; Room maps only those matching Path
     * fields, so a clashing column name would be ambiguous.
     */
    @Query("select * from path inner join path_place on path.id=path_place.path_id where place_id=:placeId;")
    fun getPathsByPlaceId(placeId: String): List<Path>

    /**
     * Same join from the other side: places linked to the given path, empty when none.
     */
    @Query("select * from place inner join path_place on place.id=path_place.place_id where path_id=:pathId;")
    fun getPlacesByPathId(pathId: String): List<Place>
}
