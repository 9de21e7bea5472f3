/*
 * Maps a file attached to another model, named by modelType and modelId, to both a Room row and
 * its JSON fields. Files sort by their order value, and a file is live while deleted_at is null.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(tableName = "files")
data class File(
    @PrimaryKey
    @SerializedName("id")
    var id: String,
    @SerializedName("hidden")
    var hidden: Boolean = false,
    @SerializedName("model_type")
    var modelType: String,
    @SerializedName("model_id")
    var modelId: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("order")
    var order: Int,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("deleted_at")
    val deleted_at: String?,
    @SerializedName("file_type")
    val file_type: String?
) : Serializable, Comparable<File> {
    /**
     * Sorts ascending by order, so order 1 comes before order 2, and equal orders compare as 0.
     */
    override fun compareTo(other: File): Int {
        return order.compareTo(other.order)
    }

    /**
     * Any non-null deleted_at counts as deleted, whatever its text.
     */
    fun isNotDeleted() = deleted_at == null

    enum class FileType(val tag: String) {
        OTHER("other"), RECTANGLE("rectangle"), SQUARE("square")
    }
}
