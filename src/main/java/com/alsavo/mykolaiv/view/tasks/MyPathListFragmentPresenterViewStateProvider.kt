/*
 * Gives Moxy a new TasksFragmentView$$State to serve as the presenter's view state.
 */
package com.alsavo.mykolaiv.view.tasks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyPathListFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return `TasksFragmentView$$State`()
    }


}
