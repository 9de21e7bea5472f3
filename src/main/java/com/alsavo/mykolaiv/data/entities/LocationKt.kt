/*
 * Converts a Location into a Google Maps LatLng with the same coordinates.
 */
@file:JvmName("LocationKt")

package com.alsavo.mykolaiv.data.entities

import com.google.android.gms.maps.model.LatLng

fun Location._toLatLng(): LatLng {
    return LatLng(lat, lng)
}
