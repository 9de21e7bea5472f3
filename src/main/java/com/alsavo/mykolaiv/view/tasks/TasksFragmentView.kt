package com.alsavo.mykolaiv.view.tasks

import com.alsavo.mykolaiv.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View contract for the tasks screen; the remaining commands come from BaseMvpView and are relayed
 * by `TasksFragmentView$$State`.
 */
interface TasksFragmentView:BaseMvpView {
    /**
     * One-shot strategy: a list shown while no view is attached is delivered once to the next view
     * that attaches, not replayed after every recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(list: List<Any>)
}
