/*
 * Path detail screen contract: extends the base MVP view with show, delivered once under the
 * one-execution strategy.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Path
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PathActivityView : BaseMvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(pathEntity: Path)
}
