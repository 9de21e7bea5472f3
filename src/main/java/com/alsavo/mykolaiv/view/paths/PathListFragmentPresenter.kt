/*
 * Reads the category map from the data manager, sends it to the view and ends the loading spinner.
 * It also stores a chosen path together with a MyPath entry for it.
 */
package com.alsavo.mykolaiv.view.paths

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.data.entities.Path
import moxy.InjectViewState

@InjectViewState
class PathListFragmentPresenter : BasePresenter<PathListFragmentView>() {

    override fun firstLoad() {
        super.firstLoad()
        load()
    }

    override fun inject() = App.appComponent.inject(this)

    fun load() {
        viewState.show(dataManager.getPathMap())
        viewState.stopLoading()
    }

    fun addToMyPathList(path: Path) {
        dataManager.savePath(path)
        // The path extension is saved only when it is not null.
        path.pathExtension?.run { dataManager.savePathExtension(this) }
        dataManager.saveTask(MyPath(path.id))
        viewState.toast(R.string.m_route_saved)
    }

}
