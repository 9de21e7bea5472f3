/*
 * Settings presenter with no logic of its own; inject() only asks the app-wide component to fill
 * its dependencies.
 */
package com.alsavo.mykolaiv.view.settings

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class SettingsFragmentPresenter : BasePresenter<SettingsFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }
}
