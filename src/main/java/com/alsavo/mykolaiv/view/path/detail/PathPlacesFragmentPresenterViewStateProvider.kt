/*
 * Gives PathPlacesFragmentPresenter its view state, creating a fresh PathPlacesFragmentView$$State
 * on each getViewState call.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PathPlacesFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PathPlacesFragmentView$$State`()
    }
}
