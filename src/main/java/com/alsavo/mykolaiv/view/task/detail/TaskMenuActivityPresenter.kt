/*
 * Presenter for the task menu screen. load stores the given task in task and asks the view to show
 * it, and task stays unset until load runs.
 */
package com.alsavo.mykolaiv.view.task.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.MyPath
import moxy.InjectViewState

@InjectViewState
class TaskMenuActivityPresenter : BasePresenter<TaskMenuActivityView>() {
    override fun inject() = App.appComponent.inject(this)

    lateinit var task: MyPath

    fun load(myPath: MyPath) {
        task = myPath
        viewState.show(myPath)
    }


}
