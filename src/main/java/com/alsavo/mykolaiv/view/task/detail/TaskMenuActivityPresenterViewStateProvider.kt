/*
 * Supplies a new TaskMenuActivityView$$State as the view state that TaskMenuActivityPresenter
 * sends its view commands through.
 */
package com.alsavo.mykolaiv.view.task.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskMenuActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TaskMenuActivityView$$State`()
}
