package com.alsavo.mykolaiv.data.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.osmdroid.util.GeoPoint

data class Location(
    @SerializedName("latitude")
    var lat: Double,
    @SerializedName("longitude")
    var lng: Double,
    @SerializedName("path_id")
    var pathId: String? = null
) : Serializable {
    /**
     * id is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var id = 0
    /**
     * Builds a new GeoPoint on every access, so later changes to lat or lng show up.
     */
    val geoPoint get() = GeoPoint(lat, lng)
}
