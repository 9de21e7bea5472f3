/*
 * Declares the place detail view: show(place) plus the methods inherited through BaseMvpView, with
 * show run once per queued call.
 */
package com.alsavo.mykolaiv.view.place.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlaceDetailFragmentView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(place: Place)
}
