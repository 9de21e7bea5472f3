/*
 * Gives Moxy the view state for SplashActivityPresenter, a new SplashActivityView$$State on each
 * call.
 */
package com.alsavo.mykolaiv.view.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SplashActivityView$$State`()
    }
}
