/*
 * Room entity and Gson model for a place. Its English and Ukrainian text pairs are resolved to one
 * string by getters through LocaleHelper. Its location is exposed as a Google Maps LatLng or an
 * osmdroid GeoPoint, and deleted_at works as a soft-delete marker. Places sort newest-first by
 * their updated_at string. placeExtension is not a column, so it has to be attached separately.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.alsavo.mykolaiv.data.LocaleHelper
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

import org.osmdroid.util.GeoPoint

@Entity(tableName = "places")
data class Place(

    @PrimaryKey
    @SerializedName("id")
    var id: String,

    @SerializedName("hidden")
    var hidden: Boolean = false,

    @SerializedName("category_id")
    val categoryId: String?,

    @SerializedName("title_en")
    var titleEn: String?,

    @SerializedName("title_uk")
    var titleUk: String? = null,

    @SerializedName("description_en")
    var descriptionEn: String? = null,

    @SerializedName("description_uk")
    var descriptionUk: String? = null,

    @SerializedName("subtitle_en")
    var subtitleEn: String? = null,

    @SerializedName("subtitle_uk")
    var subtitleUk: String? = null,

    @SerializedName("location")
    var location: Location,

    @SerializedName("phones")
    var phones: String? = null,

    @SerializedName("website")
    var website: String? = null,

    @SerializedName("address_en")
    var addressEn: String? = null,

    @SerializedName("address_uk")
    var addressUk: String? = null,

    @SerializedName("order")
    var order: Int = 0,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("deleted_at")
    val deleted_at: String?

) : Comparable<Place>, Serializable {

    /**
     * Ignored by Room, so a Place read from the table has this null until something assigns it.
     */
    @Ignore
    var placeExtension: PlaceExtension? = null

    /**
     * Negating the string comparison reverses it, so the later updatedAt sorts first; this matches
     * time order only if every value uses the same fixed-width format.
     */
    override fun compareTo(other: Place): Int {
        return -this.updatedAt.compareTo(other.updatedAt)
    }

    /**
     * True when either the localized title or the subtitle contains the query, ignoring case
     * through notNullAndContain.
     */
    fun isContain(string: String): Boolean {
        return getTitle().notNullAndContain(string.lowercase(Locale.getDefault())) || getSubTitle().notNullAndContain(string)
    }

    fun getTitle(): String {
        return LocaleHelper.getTextByLanguage(titleEn, titleUk)
    }

    fun getSubTitle(): String {
        return LocaleHelper.getTextByLanguage(subtitleEn, subtitleUk)
    }

    fun getDescription(): String {
        return LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)
    }

    fun getLatLng(): LatLng {
        return location._toLatLng()
    }

    fun _toGeoPoint(): GeoPoint {
        return GeoPoint(location.lat, location.lng)
    }

    /**
     * For "123,456" this returns "123" with no trimming, and null phones gives null.
     */
    fun getFirstPhone(): String? {
        return phones?.split(',')?.getOrNull(0)
    }

    /**
     * Truncates the osmdroid distance in metres, so 152.9 becomes 152.
     */
    fun getDistanceTo(geoPoint: GeoPoint): Int? {
        val thisPlace = GeoPoint(location.lat, location.lng)
        return thisPlace.distanceToAsDouble(geoPoint).toInt()
    }

    fun getAddress(): String {
        return LocaleHelper.getTextByLanguage(addressEn, addressUk)
    }

    /**
     * Any non-null deleted_at counts as deleted, whatever its value.
     */
    fun isNotDeleted(): Boolean {
        return deleted_at == null
    }
}

/**
 * Null-safe, case-insensitive substring test; a null receiver gives false.
 */
fun String?.notNullAndContain(string: String): Boolean {
    return if (this != null) {
        this.contains(string, true)
    } else false
}
