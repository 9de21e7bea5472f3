/*
 * Room entity for one recorded coordinate tied to a place, with Gson names for JSON and a creation
 * time in epoch milliseconds.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.osmdroid.util.GeoPoint

@Entity(tableName = "waypoints_")
data class Waypoint(
    @SerializedName("latitude") var lat: Double,
    @SerializedName("longitude") var lng: Double,
    @SerializedName("placeId") var placeId: String,
    @SerializedName("created_at") var createdAt: Long = DateTime.now().millis
) {

    /**
     * Declared in the body, so equals and hashCode ignore it; 0 lets Room assign the next id on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    var id: Int = 0

    fun getGeoPoint(): GeoPoint {
        return GeoPoint(lat, lng)
    }

}
