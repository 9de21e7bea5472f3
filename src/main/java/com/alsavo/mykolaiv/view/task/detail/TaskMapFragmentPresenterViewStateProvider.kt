package com.alsavo.mykolaiv.view.task.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its generated class name.
class `TaskMapFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Every presenter gets its own State, which queues view commands for replay when the view
     * reattaches.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `TaskMapFragmentView$$State`()
}
