/*
 * Models a route stored in the paths table and filled from JSON through the serialized names, with
 * per-language text chosen by LocaleHelper. The last segment of path names a KML file in
 * App.fileStorage, whose points are parsed lazily into geoPointList; the first point locates the
 * route for distance checks.
 */
package com.alsavo.mykolaiv.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.data.LocaleHelper
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable
import org.osmdroid.bonuspack.kml.KmlDocument
import org.osmdroid.util.GeoPoint

@Entity(tableName = "paths")
data class Path(
    @PrimaryKey @SerializedName("id") var id: String,
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("title_en") var titleEn: String?,
    @SerializedName("title_uk") var titleUk: String?,
    @SerializedName("subtitle_en") var subtitleEn: String?,
    @SerializedName("subtitle_uk") var subtitleUk: String?,
    @SerializedName("description_en") var descriptionEn: String?,
    @SerializedName("description_uk") var descriptionUk: String?,
    @SerializedName("length") var length: Int,
    @SerializedName("order") var order: Int = 0,
    @SerializedName("path") var path: String?,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("deleted_at") val deleted_at: String?,
) : Comparable<Path>, Serializable {

    // Read from the route file on first use, not at sync time: the file is downloaded
    // asynchronously, so until it is there (or without route points) this stays null.
    @Ignore
    var geoPointList: List<GeoPoint>? = null
        get() = field ?: getFile()?.let { KmlDocument().apply { parseKMLFile(it) }.getLineStringPoints().ifEmpty { null } }.also { field = it }

    @Ignore
    var pathExtension: PathExtension? = null

    /**
     * Negated so that sorting puts the newest updatedAt first. The timestamps are compared as
     * strings, so this matches time order only when they all share one fixed format.
     */
    override fun compareTo(other: Path): Int {
        return -updatedAt.compareTo(other.updatedAt)
    }

    /**
     * Searches the localized title and subtitle only, not the description.
     */
    fun isContain(string: String): Boolean =
        getTitle().notNullAndContain(string) || getSubTitle().notNullAndContain(string)

    fun getTitle() = LocaleHelper.getTextByLanguage(titleEn, titleUk)

    fun getSubTitle() = LocaleHelper.getTextByLanguage(subtitleEn, subtitleUk)

    fun getDescription() = LocaleHelper.getTextByLanguage(descriptionEn, descriptionUk)


    /**
     * Keeps the text after the last slash, so "routes/x/walk.kml" gives "walk.kml". A path with no
     * slash is returned whole, and a null path gives null.
     */
    fun getFileName(): String? {
        this.path?.split("/")?.let {
            return it.lastOrNull()
        }
        return null
    }

    fun isNotDeleted(): Boolean = this.deleted_at == null

    fun getFile(): File? {
        val fileName = getFileName()
        return fileName?.let { File(App.fileStorage, it) }
    }

    /**
     * Straight-line metres from the route's first point, truncated to Int; null while no points
     * are loaded.
     */
    fun getDistanceTo(geoPoint: GeoPoint): Int? {
        return getGeoPoint()?.distanceToAsDouble(geoPoint)?.toInt()
    }

    fun getGeoPoint(): GeoPoint? {
        return this.geoPointList?.firstOrNull()
    }

}
