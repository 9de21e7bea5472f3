/*
 * Stores a coordinate pair, optionally tied to a path by pathId, and offers it as an osmdroid
 * GeoPoint.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.osmdroid.util.GeoPoint

@Entity(tableName = "locations")
data class Location(
    @SerializedName("latitude")
    var lat: Double,
    @SerializedName("longitude")
    var lng: Double,
    @SerializedName("path_id")
    var pathId: String? = null
) : Serializable {
    /**
     * Lives outside the constructor, so equals, hashCode and copy ignore it. A value of 0 lets
     * Room assign a key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    /**
     * Builds a new GeoPoint on each read, so it follows later changes to lat and lng.
     */
    val geoPoint get() = GeoPoint(lat, lng)
}
