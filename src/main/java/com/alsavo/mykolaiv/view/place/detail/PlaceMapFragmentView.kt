/*
 * Defines the one screen-specific view call for the place map fragment, delivered once per call
 * via Moxy's one-execution strategy.
 */
package com.alsavo.mykolaiv.view.place.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlaceMapFragmentView : BaseMvpView {
    //show place data in UI
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPlace(place: Place)
}
