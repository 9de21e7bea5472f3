package com.alsavo.mykolaiv.view.splash

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.Entities
import com.alsavo.mykolaiv.data.OnSyncListener
import moxy.InjectViewState

@InjectViewState
class SplashActivityPresenter : BasePresenter<SplashActivityView>() {
    override fun inject() {
        App.appComponent.inject(this)
    }

    override fun firstLoad() {
        super.firstLoad()
        viewState.checkStoragePermissions()
    }

    /**
     * Sync starts before the listener is set, so callbacks fired in between are not seen here.
     */
    fun load() {
        syncManager.startSync()
        syncManager.setOnSyncListener(object : OnSyncListener {
            // Each synced entity advances progress by one; FILE is treated as the last, ending
            // sync and opening the menu.
            override fun onSynced(entity: Entities, updatedAt: String) {
                viewState.addMainProgress()
                if(entity == Entities.FILE){
                    syncManager.stopSync()
                    viewState.openHome()
                }
            }

            // Any failed entity ends the splash at once: the menu opens even though sync is
            // incomplete.
            override fun onNotSynced(entity: Entities, throwable: Throwable?) {
                viewState.toast(R.string.m_could_not_sync)
                viewState.openHome()
                syncManager.stopSync()
            }
        })
    }

}
