/*
 * Keeps the statistics for one MyPath and writes the app-wide tracking choice into dataManager,
 * sending results to the view state. load must run before any other public method, because they
 * all read the lateinit taskArg. load reads distance and time from dataManager, then chooses a
 * button state. startTracking and stopTracking set or clear placeId and trackingTask together, and
 * resetStatistics deletes the path's waypoints and then reloads.
 */
package com.alsavo.mykolaiv.view.task.detail

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.entities.MyPath
import moxy.InjectViewState

@InjectViewState
class TaskStatisticsFragmentPresenter : BasePresenter<TaskStatisticsFragmentView>() {
    override fun inject() {
        App.appComponent.inject(this)
    }

    lateinit var taskArg: MyPath
    /**
     * These fields hold the values from the last load, so shareStatistics sends the figures
     * currently on screen.
     */
    private var timeTraveled: Long = 0
    private var distanceTraveled: Int = 0

    fun load(myPath: MyPath) {
        taskArg = myPath
        viewState.show(myPath)
        distanceTraveled = dataManager.getDistanceTraveled(myPath.pathId)
        viewState.showDistanceTraveled(distanceTraveled)
        timeTraveled = dataManager.getTimeTraveled(myPath.pathId)
        viewState.showTimeTraveled(timeTraveled)
        checkTrackingState(myPath)
    }

    /**
     * Handles three cases: nothing is tracked, so tracking can start; this path is tracked, so it
     * can stop; or another path is tracked, so no controls show.
     */
    private fun checkTrackingState(myPath: MyPath) {
        if (dataManager.trackingTask == null) {
            viewState.setCanTrackingState()
        } else {
            if (dataManager.trackingTask?.pathId == myPath.pathId) {
                viewState.setTrackingState()
            } else {
                viewState.setOtherTrackingState()
            }
        }
    }

    fun resetStatistics() {
        dataManager.removeAllWaypoints(taskArg.pathId)
        load(taskArg)
    }

    fun shareStatistics() {
        // If the path or its title is null, nothing is shared and the view is not called.
        val title = taskArg.path?.getTitle() ?: return
        viewState.shareStatistics(title, timeTraveled, distanceTraveled)
    }

    fun startTracking() {
        viewState.startTrackingService()
        dataManager.placeId = taskArg.pathId
        dataManager.trackingTask = taskArg
        checkTrackingState(taskArg)
    }

    fun stopTracking() {
        viewState.stopTrackingService()
        dataManager.placeId = null
        dataManager.trackingTask = null
        checkTrackingState(taskArg)
    }

}
