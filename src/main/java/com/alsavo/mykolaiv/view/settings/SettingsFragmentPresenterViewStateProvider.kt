/*
 * Gives Moxy a fresh SettingsFragmentView$$State, the object that queues view commands for the
 * settings fragment's presenter.
 */
package com.alsavo.mykolaiv.view.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SettingsFragmentView$$State`()
}
