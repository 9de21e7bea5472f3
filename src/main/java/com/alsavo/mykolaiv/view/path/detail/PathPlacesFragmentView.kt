/*
 * View contract for a path's place list, adding a list display call to BaseMvpView; by default
 * each call is delivered once.
 */
package com.alsavo.mykolaiv.view.path.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface PathPlacesFragmentView : BaseMvpView {
    fun showPlaceList(list: List<Place>)
}
