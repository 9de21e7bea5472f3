/*
 * Hands a given Path unchanged to the view state's show; inject registers this presenter with the
 * app component.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.Path
import moxy.InjectViewState

@InjectViewState
class PathDetailFragmentPresenter : BasePresenter<PathDetailFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(path: Path) {
        viewState.show(path)
    }
}
