@file:JvmName("LocalServiceKt")

package com.alsavo.mykolaiv.service

import com.alsavo.mykolaiv.data.entities.Waypoint
import com.google.android.gms.maps.model.LatLng

/**
 * Copies the waypoint's lat and lng into a new LatLng.
 */
fun Waypoint._toLatLng(): LatLng {
    // Only lat and lng are carried over. placeId is dropped.
    return LatLng(lat, lng)
}
