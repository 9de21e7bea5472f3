/*
 * Keeps the Place given to load and passes it to the view state. The attached PlaceActivityView
 * then receives show with that place.
 */
package com.alsavo.mykolaiv.view.place.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.Place
import moxy.InjectViewState

@InjectViewState
class PlaceActivityPresenter : BasePresenter<PlaceActivityView>() {
    lateinit var place: Place

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(place: Place) {
        this.place = place
        viewState.show(place)
    }
}
