package com.alsavo.mykolaiv.view.splash

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BasePresenter
import com.alsavo.mykolaiv.data.Entities
import com.alsavo.mykolaiv.data.OnSyncListener
import io.reactivex.android.schedulers.AndroidSchedulers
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
     * The listener is set before sync starts, so no callback is missed; callbacks arrive on the io
     * thread and are handed to the main thread.
     */
    fun load() {
        syncManager.onSyncListener = object : OnSyncListener {
            // Set once the menu is opened, so no later report opens it again.
            private var isHomeOpened = false

            // Each synced entity advances progress by one; FILE is treated as the last, ending
            // sync and opening the menu.
            override fun onSynced(entity: Entities, updatedAt: String) = onMainThread {
                viewState.addMainProgress()
                if(entity == Entities.FILE && !isHomeOpened){
                    isHomeOpened = true
                    syncManager.stopSync()
                    viewState.openHome()
                }
            }

            // The first failed entity ends the splash: the menu opens even though sync is
            // incomplete, and the failures reported after it are ignored.
            override fun onNotSynced(entity: Entities, throwable: Throwable?) = onMainThread {
                if (isHomeOpened) return@onMainThread
                isHomeOpened = true
                viewState.toast(R.string.m_could_not_sync)
                viewState.openHome()
                syncManager.stopSync()
            }
        }
        syncManager.startSync()
    }

    private fun onMainThread(action: () -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect(action)
    }

}
