/*
 * Loads tasks and paths from dataManager and attaches to each task the first path whose id equals
 * its pathId, or null when none matches. It then hands the tasks to the view and stops the loading
 * spinner.
 */
package com.alsavo.mykolaiv.view.tasks

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter

import moxy.InjectViewState

@InjectViewState
class MyPathListFragmentPresenter : BasePresenter<TasksFragmentView>() {


    override fun inject() {
        App.appComponent.inject(this)
    }

    override fun firstLoad() {
        super.firstLoad()
        load()
    }

    fun load() {
        val tasks = dataManager.getTasks()
        val pathList = dataManager.getPathList()
        tasks.forEach {
            it.path = pathList.firstOrNull { path ->
                path.id == it.pathId
            }
        }
        viewState.show(tasks)
        viewState.stopLoading()
    }

}
