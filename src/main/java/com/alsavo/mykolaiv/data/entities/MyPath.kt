package com.alsavo.mykolaiv.data.entities

import com.alsavo.mykolaiv.utils.helper._toFullDateTime
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.joda.time.DateTime

data class MyPath(
    @SerializedName("path_id")
    val pathId: String,
    @SerializedName("running")
    val isTracking: Boolean = false,
    @SerializedName("updated_at")
    val updatedAt: String = DateTime.now()._toFullDateTime(),
) : Comparable<MyPath>, Serializable {
    /**
     * path sits outside the constructor, so equals and copy ignore it.
     */
    var path: Path? = null
    /**
     * The minus sign makes the newest paths sort first, assuming updatedAt strings sort lexically
     * in time order.
     */
    override fun compareTo(other: MyPath): Int {
        return -updatedAt.compareTo(other.updatedAt)
    }
}
