/*
 * Models a route category stored in the path_categories table and filled from JSON, with
 * per-language title and description chosen by LocaleHelper and soft deletion marked by
 * deleted_at.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.alsavo.mykolaiv.data.LocaleHelper
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "path_categories")
data class PathCategory(
    @PrimaryKey @SerializedName("id") var id: String,
    @SerializedName("title_en") var titleEn: String?,
    @SerializedName("title_uk") var titleUk: String?,
    @SerializedName("description_en") var descriptionEn: String?,
    @SerializedName("description_uk") var descriptionUk: String?,
    @SerializedName("order") var order: Int = 0,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("deleted_at") val deleted_at: String?,
    @SerializedName("url") val url1: String?,
) : Comparable<PathCategory>, Serializable {

    /**
     * Not a column, so every loaded or parsed instance starts EMPTY until it is set.
     */
    @Ignore
    var categoryState = CategoryState.EMPTY

    /**
     * Negated so that higher order values come first: orders 1, 3, 2 sort as 3, 2, 1.
     */
    override fun compareTo(other: PathCategory): Int {
        return -order.compareTo(other.order)
    }

    fun getTitle() = LocaleHelper.getTextByLanguage(titleEn, titleUk)

    fun getDescription() = LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)

    fun isNotDeleted(): Boolean = this.deleted_at == null

}
