/*
 * Holds the backend base path and a fallback map point as shared values.
 */
package com.alsavo.mykolaiv.utils.constants

import org.osmdroid.util.GeoPoint

object RestConstants {
    const val BASE_API = "https://app-backend.example/"
    val DEFAULT_GEOPOINT = GeoPoint(49.83826, 24.02324)
}
