/*
 * Shows one Place on an osmdroid map. newInstance stores the Place in the arguments Bundle as a
 * Serializable, and placeArg reads it lazily. Once the map is ready the Place goes to the
 * presenter, which calls back showPlace to add a marker and center the camera.
 */
package com.alsavo.mykolaiv.view.place.detail

import android.os.Bundle
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BaseOsmMapFragment
import com.alsavo.mykolaiv.data.entities.Place
import moxy.presenter.InjectPresenter
import org.osmdroid.views.MapView

class PlaceMapFragment : BaseOsmMapFragment(), PlaceMapFragmentView {

    companion object {

        const val TAG = "PlaceMapFragment"

        private const val ARG_PLACE_ENTITY = "ARG_PLACE_ENTITY"

        fun newInstance(placeEntity: Place): PlaceMapFragment =
            PlaceMapFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_PLACE_ENTITY, placeEntity) }
            }
    }

    @InjectPresenter
    lateinit var presenter: PlaceMapFragmentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_path_osm_map

    private val placeArg: Place by lazy {
        // Requires creation through newInstance: without arguments the !! throws, and a value of
        // another type fails the cast.
        arguments!!.getSerializable(ARG_PLACE_ENTITY) as Place
    }

    override fun onMapReady(map: MapView) {
        super.onMapReady(map)
        presenter.loadPlace(placeArg)
    }

    override fun showPlace(place: Place) {
        addPlaceMarker(place)
        centerCamera(place._toGeoPoint())
    }

}
