/*
 * Declares the path list screen's view contract: show receives paths grouped by category, and its
 * one-execution strategy delivers each call once instead of replaying it.
 */
package com.alsavo.mykolaiv.view.paths

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathCategory
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PathListFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(list: Map<PathCategory, List<Path>>)
}
