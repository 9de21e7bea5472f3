/*
 * Converts waypoints one by one into a new mutable list of LatLng points, keeping their order.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.data.entities.Waypoint
import com.alsavo.mykolaiv.service._toLatLng
import com.google.android.gms.maps.model.LatLng

private fun List<Waypoint>._toLatLngList() = mutableListOf<LatLng>().apply {
    this@_toLatLngList.forEach {
        this += it._toLatLng()
    }
}
