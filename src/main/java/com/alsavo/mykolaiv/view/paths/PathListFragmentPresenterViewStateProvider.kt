package com.alsavo.mykolaiv.view.paths

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new PathListFragmentView$$State on every call to getViewState.
 */
class `PathListFragmentPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PathListFragmentView$$State`()
    }
}
