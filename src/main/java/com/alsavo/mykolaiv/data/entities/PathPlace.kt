package com.alsavo.mykolaiv.data.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PathPlace(
    @SerializedName("path_id")
    var pathId: String,
    @SerializedName("place_id")
    var placeId: String
) : Serializable {
    /**
     * Declared in the body, so id is left out of equals, hashCode and copy. Two links with the
     * same path and place compare equal whatever their ids.
     */
    @SerializedName("id")
    var id: Int = 0
}
