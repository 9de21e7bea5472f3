/*
 * Takes the path from the fragment and stores it. It then pushes the path and the places found by
 * the path's id to the view state.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.Path

import moxy.InjectViewState

@InjectViewState
class PathMapFragmentPresenter : BasePresenter<PathMapFragmentView>(){
    override fun inject() = App.appComponent.inject(this)

    private var pathArg : Path? = null

    fun loadPath(path: Path){
        pathArg = path

        viewState.showPath(path)

        viewState.showPlaces(dataManager.getPlacesByPathId(path.id))

    }
}
