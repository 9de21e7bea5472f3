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
    @Query("SELECT * FROM path_places")
    fun getAll(): List<PathPlace>

    @Query("DELETE FROM path_places")
    fun deleteAll()

    /**
     * Only the paths columns are selected from the join, so no path_places column can clash with a
     * Path field.
     */
    @Query("SELECT paths.* FROM path_places INNER JOIN paths ON path_places.pathId = paths.id WHERE placeId = :placeId")
    fun getPathsByPlaceId(placeId: String): List<Path>

    /**
     * Same join from the other side: places linked to the given path, empty when none.
     */
    @Query("SELECT places.* FROM path_places INNER JOIN places ON path_places.placeId = places.id WHERE pathId = :pathId")
    fun getPlacesByPathId(pathId: String): List<Place>
}
