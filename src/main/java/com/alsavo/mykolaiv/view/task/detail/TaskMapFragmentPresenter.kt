/*
 * Loads the map data for one task and pushes it to the view in a fixed order. The path and its
 * places go first, and only when getPath finds a path. The task curve goes last and is shown even
 * when the path is null.
 */
package com.alsavo.mykolaiv.view.task.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.data.entities.Path
import moxy.InjectViewState

@InjectViewState
class TaskMapFragmentPresenter : BasePresenter<TaskMapFragmentView>() {

    lateinit var taskArg: MyPath
    var path: Path? = null

    override fun inject() = App.appComponent.inject(this)

    fun load(myPath: MyPath) {
        taskArg = myPath
        dataManager.getPath(myPath.pathId).let {
            path = it
            it?.also {
                viewState.showPath(it)
                viewState.showPlaces(dataManager.getPlacesByPathId(it.id))
            }
        }
        viewState.showTask(dataManager.getTaskCurve(myPath.pathId))
    }
}
