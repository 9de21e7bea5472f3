/*
 * Gives Moxy a fresh `BaseMvpView$$State` each time a view state for BasePresenter is requested.
 */
package com.alsavo.mykolaiv.base

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BasePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BaseMvpView$$State`()
    }

}
