/*
 * Supplies Moxy with a new FeedbackActivityView state object whenever one is requested.
 */
package com.alsavo.mykolaiv.view.feedback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedbackActivityPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FeedbackActivityView$$State`()
    }
}
