/*
 * Declares the commands a presenter can send to the task statistics fragment; the methods come
 * from this interface and from BaseMvpView.
 */
package com.alsavo.mykolaiv.view.task.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.MyPath
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every method here, including the inherited ones, is delivered under OneExecutionStateStrategy.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface TaskStatisticsFragmentView : BaseMvpView {
    fun show(myPath: MyPath)
    fun showDistanceTraveled(meters: Int)
    fun showTimeTraveled(millis: Long)
    fun shareStatistics(title: String, timeTraveled: Long, distanceTraveled: Int)
    fun setTrackingState()
    fun setCanTrackingState()
    fun setOtherTrackingState()
    fun startTrackingService()
    fun stopTrackingService()
}
