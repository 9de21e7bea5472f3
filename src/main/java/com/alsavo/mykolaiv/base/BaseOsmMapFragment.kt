/*
 * Sets up the osmdroid map found under R.id.map in the fragment's view and gives subclasses
 * helpers to draw on it. onViewCreated calls checkPermissions, which runs initMap: it configures
 * osmdroid storage and user agent, sets the zoom limit and touch controls, centers on a default
 * point, and then calls onMapReady for the subclass. The marker and polyline helpers build
 * overlays and add them to the map's overlay list, while the two updateCamera variants fit the
 * view to the KML content or to a list of points. Long presses add a circle and a rotated image,
 * and mGroundOverlayBearing is the only state carried from one press to the next.
 */
package com.alsavo.mykolaiv.base

import android.graphics.Color
import android.os.Bundle
import android.os.StrictMode
import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.utils.constants.RestConstants

import org.osmdroid.bonuspack.kml.KmlDocument
import org.osmdroid.bonuspack.overlays.GroundOverlay
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow

import timber.log.Timber

abstract class BaseOsmMapFragment : BaseFragment(), MapEventsReceiver, MapView.OnFirstLayoutListener {

    /**
     * Bearing in degrees for the next long-press image; each press uses the current value and then
     * adds 20, so successive presses give 0, 20, 40 and so on.
     */
    internal var mGroundOverlayBearing = 0f
    /**
     * Read by updateCamera() for its bounding box; nothing here fills it, so features must be
     * loaded into it before that call.
     */
    var kmlDocument = KmlDocument()

    /**
     * Called once from initMap, after zoom controls and the default center are set but before the
     * tile source is chosen.
     */
    open fun onMapReady(map: MapView) {}

    fun checkPermissions() {
        initMap()
    }

    fun initMap() {
        // Permits every operation on the calling thread, so the preference and storage access in
        // the steps below raises no StrictMode penalty.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // The load comes first so that the apply block after it overrides the user agent and
        // storage paths with these fixed values.
        Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context))

        Configuration.getInstance().apply {
            userAgentValue = "com.alsavo.mykolaiv"
            osmdroidBasePath = App.fileStorage
            osmdroidTileCache = App.fileStorage
        }


        requireView().findViewById<MapView>(R.id.map).apply {
            minZoomLevel = 13.5
        }

        requireView().findViewById<MapView>(R.id.map).setBuiltInZoomControls(true)
        requireView().findViewById<MapView>(R.id.map).setMultiTouchControls(true)

        // Applies the default center at zoom 12 before subclasses get onMapReady, so any camera
        // move they make there replaces it.
        centerCamera()

        if (requireView().findViewById<MapView>(R.id.map) != null)
            onMapReady(requireView().findViewById<MapView>(R.id.map))

        requireView().findViewById<MapView>(R.id.map).setTileSource(TileSourceFactory.MAPNIK)

    }

    /**
     * Same as addPathPolyline except for the color; the line joins the points in list order.
     */
    fun addTaskPolyline(points: List<GeoPoint>) {
        val color = Color.parseColor("#7EE0AB")

        val line = Polyline(requireView().findViewById<MapView>(R.id.map))
        line.setPoints(points)
        line.color = color
        line.width = 16f

        addPolyline(line)
    }

    fun addPathPolyline(points: List<GeoPoint>) {
        val color = Color.parseColor("#ED882C")

        val line = Polyline(requireView().findViewById<MapView>(R.id.map))
        line.setPoints(points)
        line.color = color
        line.width = 16f

        addPolyline(line)
    }

    /**
     * A null position adds nothing, so callers can pass an unknown location directly.
     */
    fun addMyLocation(geoPoint: GeoPoint?) {
        geoPoint?.let {
            val myLocationMarker = Marker(requireView().findViewById<MapView>(R.id.map))
            myLocationMarker.position = it
            // Puts the icon's bottom center on the position, so a pin-shaped icon points at the
            // spot.
            myLocationMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)

            // mutate() gives this marker its own drawable state, so changes to it do not reach
            // other users of the same resource.
            myLocationMarker.icon = resources.getDrawable(R.drawable.ic_marker_my_location).mutate()

            myLocationMarker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))

            addMarker(myLocationMarker)
        }
    }

    /**
     * Unlike the other marker helpers this takes no null; position and title both come from the
     * Place.
     */
    fun addPlaceMarker(place: Place) {
        val marker = Marker(requireView().findViewById<MapView>(R.id.map))
        marker.position = place._toGeoPoint()
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
        marker.title = place.getTitle()

        marker.icon = resources.getDrawable(R.drawable.ic_place_marker).mutate()
        marker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))
        addMarker(marker)

    }

    fun addStartPathMarker(geoPoint: GeoPoint?) {
        geoPoint?.let {
            val startMarker = Marker(requireView().findViewById<MapView>(R.id.map))
            startMarker.position = it
            startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            startMarker.title = getString(R.string.t_start)

            startMarker.icon = resources.getDrawable(R.drawable.ic_start_marker).mutate()
            startMarker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))

            addMarker(startMarker)
        }
    }

    fun addFinishPathMarker(geoPoint: GeoPoint?) {
        geoPoint?.let {
            val finishMarker = Marker(requireView().findViewById<MapView>(R.id.map))
            finishMarker.position = it
            finishMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
            finishMarker.title = getString(R.string.t_finish)

            finishMarker.icon = resources.getDrawable(R.drawable.ic_start_marker).mutate()
            finishMarker.infoWindow = MarkerInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))

            addMarker(finishMarker)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Map setup runs here because every step calls requireView(), which succeeds only once the
        // view exists.
        checkPermissions()
    }


    /**
     * Overlays are drawn in list order, so later markers appear above earlier ones; no redraw is
     * requested here, so the marker shows the next time the map draws.
     */
    fun addMarker(marker: Marker) {
        requireView().findViewById<MapView>(R.id.map)?.apply {
            overlays.add(marker)
        }
    }

    fun addPolyline(polyline: Polyline) {
        requireView().findViewById<MapView>(R.id.map)?.apply {
            overlays.add(polyline)
        }
    }

    fun updateCamera() {
        try {
            // Leaves without moving the camera when no map view is found.
            requireView().findViewById<MapView>(R.id.map) ?: return
            // Box covering every feature in the KML root; increaseByScale(1.5f) widens it around
            // the same center, e.g. a box 0.02° tall becomes 0.03° tall, leaving a margin around
            // the features.
            val boundingBox = kmlDocument.mKmlRoot.boundingBox
            requireView().findViewById<MapView>(R.id.map)
                    .zoomToBoundingBox(boundingBox.increaseByScale(1.5f), false)
        } catch (e: Exception) {
            // Any failure, such as a call before the view exists, is only logged and leaves the
            // camera where it was.
            Timber.e(e)
        }
    }

    fun updateCamera(points: List<GeoPoint>) {
        try {
            requireView().findViewById<MapView>(R.id.map) ?: return
            // The fit needs the map's size, which it has only from its first layout on.
            if (!requireView().findViewById<MapView>(R.id.map).isLayoutOccurred)
                // Returns after registering; the listener calls this method again once the size is
                // known, and that call takes the fit branch below.
                return requireView().findViewById<MapView>(R.id.map).addOnFirstLayoutListener { _, _, _, _, _ -> updateCamera(points) }
            requireView().findViewById<MapView>(R.id.map)
                    .zoomToBoundingBox(BoundingBox.fromGeoPoints(points).increaseByScale(1.5f), false)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Uses RestConstants.DEFAULT_GEOPOINT when no point is given; the zoom is reset to 12 on every
     * call.
     */
    fun centerCamera(geoPoint: GeoPoint = RestConstants.DEFAULT_GEOPOINT) {
        try {
            requireView().findViewById<MapView>(R.id.map).apply {
                controller.apply {
                    setZoom(12.0)
                    setCenter(geoPoint)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows the tapped coordinates, closes open info windows on this map, and returns true so the
     * tap counts as handled.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
        Toast.makeText(context, "Tap on (" + p.latitude + "," + p.longitude + ")", Toast.LENGTH_SHORT).show()
        InfoWindow.closeAllInfoWindowsOn(requireView().findViewById<MapView>(R.id.map))
        return true
    }

    override fun longPressHelper(p: GeoPoint): Boolean {
        // Draws a circle around the pressed point and a ground overlay rotated a bit more on each press
        val polygon = Polygon().apply {
            // Circle of 2000 m radius around the pressed point, so 4000 m across.
            points = Polygon.pointsAsCircle(p, 2000.0)
            fillColor = 0x12121212
            strokeColor = 0xffff0000.toInt()
            strokeWidth = 2.0f
        }

        requireView().findViewById<MapView>(R.id.map).overlays.add(polygon)
        polygon.infoWindow = BasicInfoWindow(R.layout.bonuspack_bubble, requireView().findViewById<MapView>(R.id.map))
        polygon.title = "Centered on " + p.latitude + "," + p.longitude
        val groundOverlay = GroundOverlay()
        groundOverlay.setPosition(p)

        val icon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_launcher, null)?.mutate();
        // A missing drawable throws here, outside any catch, so the press ends before the image is
        // added.
        groundOverlay.setImage(icon ?: throw NullPointerException());
        // Image width in meters, spanning half of the circle's 4000 m diameter.
        groundOverlay.setDimensions(2000.0f)
        groundOverlay.bearing = mGroundOverlayBearing
        mGroundOverlayBearing += 20.0f


        requireView().findViewById<MapView>(R.id.map).overlays.add(groundOverlay)
        // Redraws so that both new overlays appear at once.
        requireView().findViewById<MapView>(R.id.map).invalidate()
        return true
    }

    /**
     * Does nothing; updateCamera(points) registers its own lambda instead of relying on this
     * listener.
     */
    override fun onFirstLayout(v: View, left: Int, top: Int, right: Int, bottom: Int) {

    }
}
