/*
 * Supplies Moxy with a new TaskStatisticsFragmentView$$State, which serves as this presenter's
 * viewState.
 */
package com.alsavo.mykolaiv.view.task.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskStatisticsFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `TaskStatisticsFragmentView$$State`()
    }
}
