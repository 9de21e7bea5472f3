/*
 * Presenter that gets its dependencies from App.appComponent. On load, it passes the Place
 * unchanged to the view state's show.
 */
package com.alsavo.mykolaiv.view.place.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.Place
import moxy.InjectViewState

@InjectViewState
class PlaceDetailFragmentPresenter : BasePresenter<PlaceDetailFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(place: Place) {
        viewState.show(place)
    }
}
