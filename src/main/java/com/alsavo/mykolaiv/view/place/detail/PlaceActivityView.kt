/*
 * Declares the place-detail view contract; show(Place) reaches a view once and is then dropped
 * from the replayed command queue.
 */
package com.alsavo.mykolaiv.view.place.detail

import com.alsavo.mykolaiv.base.BaseMvpView
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface PlaceActivityView : BaseMvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun show(placeEntity: Place)
}
