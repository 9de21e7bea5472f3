/*
 * Room entity holding up to three optional URL fields for a place, keyed by placeId, so each place
 * has at most one row.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "place_extension")
data class PlaceExtension(
    @PrimaryKey var placeId: String,
    var url1: String? = null,
    var url2: String? = null,
    var url3: List<String>? = null
) : Serializable
