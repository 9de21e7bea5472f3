/*
 * Declares the two map commands the path-detail screen receives: the path and its places. Both run
 * once under the one-execution strategy, alongside the shared BaseMvpView commands.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PathMapFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPath(path: Path)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPlaces(places: List<Place>)
}
