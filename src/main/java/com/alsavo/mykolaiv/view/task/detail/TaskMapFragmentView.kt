/*
 * Declares what the task map screen can be told to show: a task curve, a list of places and a
 * path. Each method uses OneExecutionStateStrategy, so a queued call reaches an attached view once
 * and is not replayed later.
 */
package com.alsavo.mykolaiv.view.task.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Curve
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TaskMapFragmentView : BaseMvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showTask(curve: Curve)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPlaces(places: List<Place>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showPath(path: Path)

}
