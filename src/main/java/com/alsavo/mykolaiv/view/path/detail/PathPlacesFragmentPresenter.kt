/*
 * Fetches a path's places from dataManager by path id and pushes them to the view, with
 * startLoading and stopLoading around the fetch.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.Path

import moxy.InjectViewState

@InjectViewState
class PathPlacesFragmentPresenter : BasePresenter<PathPlacesFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(path: Path) {
        viewState.startLoading()
        // The list is returned directly, so stopLoading runs only after the fetch completes.
        viewState.showPlaceList(dataManager.getPlacesByPathId(path.id))
        viewState.stopLoading()
    }
}
