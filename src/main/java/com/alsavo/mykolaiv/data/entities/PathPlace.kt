/*
 * Room row in path_places linking a path id to a place id; Gson maps the snake_case keys.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(tableName = "path_places")
data class PathPlace(
    @SerializedName("path_id")
    var pathId: String,
    @SerializedName("place_id")
    var placeId: String
) : Serializable {
    /**
     * Left at zero, Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id: Int = 0
}
