/*
 * Gives Moxy a new PathMapFragmentView$$State on each getViewState call.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PathMapFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PathMapFragmentView$$State`()
}
