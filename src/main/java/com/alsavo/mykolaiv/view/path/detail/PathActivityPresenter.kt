/*
 * Holds the Path passed in by the activity and forwards it through the view state to show.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.Path
import moxy.InjectViewState

@InjectViewState
class PathActivityPresenter : BasePresenter<PathActivityView>() {

    fun load(path: Path) {
        this.path = path
        viewState.show(path)
    }

    /**
     * Stays unset until load runs, and reading it earlier throws.
     */
    lateinit var path: Path

    override fun inject() {
        App.appComponent.inject(this)
    }
}
