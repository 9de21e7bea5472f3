/*
 * Stores the Place passed in from the map fragment and forwards it through viewState.showPlace;
 * inject registers the presenter with the app's component for dependency injection.
 */
package com.alsavo.mykolaiv.view.place.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.Place
import moxy.InjectViewState

@InjectViewState
class PlaceMapFragmentPresenter : BasePresenter<PlaceMapFragmentView>() {

    /**
     * Set only by loadPlace; reading it before loadPlace runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var place: Place

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun loadPlace(placeArg: Place) {
        place = placeArg
        viewState.showPlace(place)
    }
}
