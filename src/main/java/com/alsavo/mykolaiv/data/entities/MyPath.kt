/*
 * Stores a path's id, tracking flag and update time in Room; updatedAt defaults to the moment the
 * object is created. Sorting puts the newest paths first.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.alsavo.mykolaiv.utils.helper._toFullDateTime
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.joda.time.DateTime

@Entity(tableName = "my_path")
data class MyPath(
    @PrimaryKey
    @SerializedName("path_id")
    val pathId: String,
    @SerializedName("running")
    val isTracking: Boolean = false,
    @SerializedName("updated_at")
    val updatedAt: String = DateTime.now()._toFullDateTime(),
) : Comparable<MyPath>, Serializable {
    /**
     * Room skips this field, so it stays null after a load until the code sets it.
     */
    @Ignore
    var path: Path? = null
    /**
     * Negates a text comparison of updatedAt, so later stamps sort first, provided their text
     * sorts in time order.
     */
    override fun compareTo(other: MyPath): Int {
        return -updatedAt.compareTo(other.updatedAt)
    }
}
