/*
 * Shows one task on an OpenStreetMap view: once the base fragment reports the map ready, the
 * injected presenter loads the task from the arguments and calls back showPath, showPlaces and
 * showTask. Each callback draws its overlays, appends its points to shownPoints and refits the
 * camera to the whole list. Because the list keeps growing, the final view frames everything drawn
 * so far, whatever order the calls arrive in.
 */
package com.alsavo.mykolaiv.view.task.detail

import android.os.Bundle
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BaseOsmMapFragment
import com.alsavo.mykolaiv.data.entities.Curve
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place
import moxy.presenter.InjectPresenter
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

class TaskMapFragment : BaseOsmMapFragment(), TaskMapFragmentView {

    companion object {
        const val TAG = "TaskMapFragment"
        private const val ARG_TASK = "ARG_TASK"

        /**
         * Build the fragment with this factory: taskArg reads ARG_TASK with a non-null assertion
         * on arguments, so a fragment without that Bundle entry crashes in onMapReady.
         */
        fun newInstance(myPath: MyPath): TaskMapFragment {
            val fragment = TaskMapFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_TASK, myPath)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: TaskMapFragmentPresenter

    private val taskArg: MyPath by lazy { arguments!!.getSerializable(ARG_TASK) as MyPath }

    private val layoutId = R.layout.fragment_path_osm_map

    override fun getLayoutId() = layoutId

    /** Every point shown so far (route, places, track): the camera fits them all. */
    private val shownPoints = mutableListOf<GeoPoint>()

    override fun onMapReady(map: MapView) {
        super.onMapReady(map)
        // Loading waits until the map exists, because every show callback draws onto it.
        presenter.load(taskArg)
    }

    override fun showTask(curve: Curve) {
        with(curve) {
            addTaskPolyline(waypoints)
            finish?.let { addMyLocation(it) }
            updateCamera(shownPoints.apply { addAll(waypoints) })
        }
    }

    override fun showPlaces(places: List<Place>) {
        for (place in places) {
            addPlaceMarker(place)
        }
        updateCamera(shownPoints.apply { addAll(places.map { it._toGeoPoint() }) })
    }

    override fun showPath(path: Path) {
        path.geoPointList?.let {
            // An empty list draws nothing and leaves the camera alone, so firstOrNull and
            // lastOrNull below always get a point.
            if (it.isNotEmpty()) {
                addPathPolyline(it)
                addStartPathMarker(it.firstOrNull())
                addFinishPathMarker(it.lastOrNull())
                updateCamera(shownPoints.apply { addAll(it) })
            }
        }
    }
}
