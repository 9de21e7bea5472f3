/*
 * Gives Moxy a new PathActivityView state object each time a view state is requested for
 * PathActivityPresenter.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PathActivityPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PathActivityView$$State`()
    }
}
