/*
 * Base Moxy presenter that gets the context, data and sync managers injected, collects Rx
 * subscriptions so they are cleared when a view is destroyed, and routes errors to the view by
 * stopping its loading state. On first attach it runs firstLoad, which by default asks the view
 * for argLoad.
 */
package com.alsavo.mykolaiv.base

import android.content.Context

import com.alsavo.mykolaiv.data.DataManager
import com.alsavo.mykolaiv.data.SyncManager
import com.alsavo.mykolaiv.utils.ConnectivityUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.MvpPresenter

import timber.log.Timber

abstract class BasePresenter<I : BaseMvpView> : MvpPresenter<I>() {

    @Inject
    lateinit var baseContext: Context

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var syncManager: SyncManager

    /**
     * inject() runs from this initializer, before subclass property initializers and before
     * compositeDisposable below is assigned, so overrides must only fill the injected fields.
     */
    init {
        inject()
    }

    private val compositeDisposable = CompositeDisposable()

    abstract fun inject()

    override fun destroyView(view: I) {
        super.destroyView(view)
        // clear() disposes every added subscription but keeps the container usable, so add() works
        // again after a later view attaches.
        compositeDisposable.clear()
    }

    fun add(disposable: Disposable) = compositeDisposable.add(disposable)

    fun onError(throwable: Throwable, msg: Int) {
        viewState.stopLoading()
        viewState.toast(msg)
        Timber.e(throwable)
    }

    fun onError(throwable: Throwable) {
        viewState.stopLoading()
        Timber.e(throwable)
    }

    fun onError(throwable: Throwable, msg: String) {
        viewState.stopLoading()
        viewState.toast(msg)
        Timber.e(throwable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        firstLoad()
    }

    open fun firstLoad() {
        viewState.argLoad()
    }

    open fun onThrowable(throwable: Throwable) {
        viewState.stopLoading()
        Timber.e(throwable)
    }

    /**
     * When offline, returns true after handing action to the view's disconnect alert, so the
     * caller should skip its work; returns false otherwise.
     */
    fun catchDisconnected(action: () -> Unit) =
            if (ConnectivityUtil.isDisconnected(baseContext)) {
                viewState.alertDisconnected(action)
                true
            } else
                false

}
