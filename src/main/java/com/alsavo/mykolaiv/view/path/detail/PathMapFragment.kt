/*
 * Shows one path on an osmdroid map fragment. The path arrives through the fragment arguments and
 * is handed to the presenter once the map is ready. The presenter sends it back to be drawn as a
 * polyline with start and finish markers, plus a marker for each of its places.
 */
package com.alsavo.mykolaiv.view.path.detail

import android.os.Bundle

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BaseOsmMapFragment
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place

import moxy.presenter.InjectPresenter

import org.osmdroid.views.MapView

class PathMapFragment : BaseOsmMapFragment(), PathMapFragmentView {
    override fun getLayoutId(): Int = R.layout.fragment_path_osm_map

    companion object {
        const val TAG = "PathMapFragment"
        private const val ARG_PATH = "ARG_PATH"

        fun newInstance(path: Path) = PathMapFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PATH, path)
            }
        }
    }

    /**
     * The fragment must be created through newInstance. Without the ARG_PATH argument, casting
     * null to Path throws on first access.
     */
    private val pathArg : Path by lazy { arguments?.getSerializable(ARG_PATH) as Path }

    @InjectPresenter
    lateinit var presenter: PathMapFragmentPresenter

    override fun onMapReady(map: MapView) {
        super.onMapReady(map)
        presenter.loadPath(pathArg)
    }

    override fun showPath(path: Path) {
        val list = path.geoPointList ?: return
        // An empty point list returns here, so no polyline, markers or camera move are added.
        if(list.isEmpty()) return

        addPathPolyline(list)

        addStartPathMarker(list.firstOrNull())
        addFinishPathMarker(list.lastOrNull())

        updateCamera(list)
    }

    override fun showPlaces(places: List<Place>) {
        places.forEach {
            addPlaceMarker(it)
        }
    }
}
