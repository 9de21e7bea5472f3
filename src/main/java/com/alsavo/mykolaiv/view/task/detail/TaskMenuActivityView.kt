/*
 * Adds bottom-bar, title and path calls to BaseMvpView; each is marked OneExecutionStateStrategy,
 * so Moxy delivers every call to an attached view once and then drops it.
 */
package com.alsavo.mykolaiv.view.task.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.MyPath
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TaskMenuActivityView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBottomBar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideBottombar()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setTitle(title:String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(myPath: MyPath)
}
