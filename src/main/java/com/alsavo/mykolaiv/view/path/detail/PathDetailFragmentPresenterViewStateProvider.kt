/*
 * Gives Moxy the view state, a new `PathDetailFragmentView$$State` on each call.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PathDetailFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PathDetailFragmentView$$State`()
}
