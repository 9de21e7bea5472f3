/*
 * Room row for table path_extension, keyed by pathId, with checked and downloaded flags defaulting
 * to false and optional URL fields.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "path_extension")
data class PathExtension (
    @PrimaryKey var pathId: String,
    var checked: Boolean = false,
    var downloaded: Boolean = false,
    var url1: String? = null,
    var url2: String? = null,
    var url3: List<String>? = null,
) : Serializable
