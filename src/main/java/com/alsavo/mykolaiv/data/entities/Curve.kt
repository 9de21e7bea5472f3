/*
 * Holds an ordered list of map points and exposes its first and last point.
 */
package com.alsavo.mykolaiv.data.entities

import org.osmdroid.util.GeoPoint

data class Curve(
    val waypoints: List<GeoPoint>,
) {
    /**
     * Both ends are null for an empty list, and one point is both start and finish.
     */
    val start: GeoPoint? = waypoints.firstOrNull()
    val finish: GeoPoint? = waypoints.lastOrNull()
}
