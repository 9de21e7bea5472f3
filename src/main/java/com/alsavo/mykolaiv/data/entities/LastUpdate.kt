/*
 * Stores one update timestamp per model type, read from JSON. The type is the primary key, so each
 * type has at most one row.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "last_updates")
data class LastUpdate(
    @PrimaryKey
    @SerializedName("model_type")
    val modelType: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)
