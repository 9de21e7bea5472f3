/*
 * Loads the place map from the data manager, sends it to the view and then ends the loading state;
 * the first load runs this once.
 */
package com.alsavo.mykolaiv.view.places

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class PlaceListFragmentPresenter: BasePresenter<PlaceListFragmentView>() {

    override fun inject(){
        App.appComponent.inject(this)
    }

    override fun firstLoad() {
        super.firstLoad()
        load()
    }

    fun load() {
        viewState.show(dataManager.getPlaceMap())
        viewState.stopLoading()
    }
}
