package com.alsavo.mykolaiv.view.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy the view state that queues commands for MainView.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new MainView$$State is created on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainView$$State`()
    }
}
