/*
 * Declares the path detail view contract: a show(path) call that Moxy delivers once and then
 * removes from its queue.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Path

import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PathDetailFragmentView : BaseMvpView{
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(path: Path)
}
