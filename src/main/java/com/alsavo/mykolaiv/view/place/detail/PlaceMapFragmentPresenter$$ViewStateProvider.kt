/*
 * Supplies a new PlaceMapFragmentView$$State as the view state for PlaceMapFragmentPresenter.
 */
package com.alsavo.mykolaiv.view.place.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlaceMapFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `PlaceMapFragmentView$$State`()
}
