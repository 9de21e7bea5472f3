/*
 * Provides a new PlaceActivityView$$State as the view state for PlaceActivityPresenter.
 */
package com.alsavo.mykolaiv.view.place.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlaceActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView> = `PlaceActivityView$$State`()
}
