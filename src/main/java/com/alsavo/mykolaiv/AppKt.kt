/*
 * Holds the location update interval in milliseconds and a conversion from Location to an osmdroid
 * GeoPoint that keeps latitude and longitude.
 */
@file:JvmName("AppKt")

package com.alsavo.mykolaiv

import android.location.Location
import org.osmdroid.util.GeoPoint

const val GET_LOCATION_INTERVAL = 10000L

fun Location._toGeoPoint() = GeoPoint(this.latitude, this.longitude)
