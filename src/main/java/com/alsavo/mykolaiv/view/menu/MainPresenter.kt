package com.alsavo.mykolaiv.view.menu

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class MainPresenter : BasePresenter<MainView>() {

    /**
     * Fills the inherited dataManager, syncManager and baseContext through
     * MainPresenter_MembersInjector.
     */
    override fun inject() {
        // App.appComponent has to be built before this presenter is injected.
        App.appComponent.inject(this)
    }
}
