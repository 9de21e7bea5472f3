/*
 * Room entity for place categories, filled from JSON through the Gson field names, with English
 * and Ukrainian text pairs that LocaleHelper chooses between. Categories sort by order, highest
 * first, and categoryState lives only in memory.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.alsavo.mykolaiv.data.LocaleHelper
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "place_categories")
data class PlaceCategory(

    @PrimaryKey
    @SerializedName("id")
    var id: String,

    @SerializedName("title_en")
    var titleEn: String?,

    @SerializedName("title_uk")
    var titleUk: String?,

    @SerializedName("description_en")
    var descriptionEn: String?,

    @SerializedName("description_uk")
    var descriptionUk: String?,

    @SerializedName("color")
    var color: String,

    @SerializedName("order")
    var order: Int = 0,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("deleted_at")
    val deleted_at: String?,

    @SerializedName("url")
    val url1: String?,

) : Comparable<PlaceCategory>, Serializable {

    // Higher order values sort first
    override fun compareTo(other: PlaceCategory): Int {
        // Negating the comparison puts order 5 ahead of order 2; equal orders give 0.
        return -(order.compareTo(other.order))
    }

    @Ignore
    var categoryState: CategoryState = CategoryState.EMPTY

    fun getTitle(): String? {
        return LocaleHelper.getTextByLanguage(titleEn, titleUk)
    }

    fun getDescription(): String? {
        return LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)
    }

    /**
     * Any deleted_at value, whatever its content, marks the category as deleted.
     */
    fun isNotDeleted(): Boolean {
        return deleted_at == null
    }

}
