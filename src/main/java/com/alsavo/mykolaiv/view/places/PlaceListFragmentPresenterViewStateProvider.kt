/*
 * Gives Moxy a new `PlaceListFragmentView$$State` object whenever it asks for this presenter's
 * view state.
 */
package com.alsavo.mykolaiv.view.places

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PlaceListFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PlaceListFragmentView$$State`()
    }
}
