/*
 * Defines the place-list screen's view contract on BaseMvpView, adding a one-time delivery of
 * places grouped by category.
 */
package com.alsavo.mykolaiv.view.places

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlaceListFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(list: Map<PlaceCategory, List<Place>>)
}
