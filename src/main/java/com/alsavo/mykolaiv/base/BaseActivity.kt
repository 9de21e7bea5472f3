/*
 * A base class for the app's Moxy activities. onCreate sets the layout from getLayoutId, then
 * injects the activity from App.appComponent. The view command overrides call through to
 * BaseMvpView's implementations and carry OneExecutionStateStrategy, so Moxy runs each command
 * once and does not replay it when the view reattaches. The activity owns a progress HUD, at most
 * one tracked dialog, and containers for RxJava 1 subscriptions and RxJava 2 disposables, and
 * onDestroy releases all of them.
 */
package com.alsavo.mykolaiv.base

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.utils.ImageSaver
import com.alsavo.mykolaiv.utils.ResourceHelper
import com.kaopiz.kprogresshud.KProgressHUD
import com.pawegio.kandroid.runDelayedOnUiThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.content.DialogInterface
import moxy.MvpAppCompatActivity
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

abstract class BaseActivity : MvpAppCompatActivity(), BaseMvpView {

    private var hud: KProgressHUD? = null
    private val compositeSubscription = CompositeSubscription()
    private val compositeDisposable = CompositeDisposable()
    private var dialog: Dialog? = null

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun alertError(action: () -> Unit) {
        super.alertError(action)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun errorLoad(resId: Int) {
        super.errorLoad(resId)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun errorLoad(string: String) {
        super.errorLoad(string)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun finishActivity() {
        super<BaseMvpView>.finishActivity()
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun finishActivityWithCode(code: Int) {
        super.finishActivityWithCode(code)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        super.gotoShowImage(activity, uri)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun initBottomBar() {
        super.initBottomBar()
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun toast(resId: Int) {
        super.toast(resId)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun toast(string: String) {
        super.toast(string)
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
        requestCode: Int,
        language: String
    ) {
        super.startSignInActivity(start, requestCode, language)
    }

    abstract fun getLayoutId(): Int

    /**
     * A no-op by default.
     */
    override fun argLoad() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // App.onCreate has built appComponent by now, because the Application is created before
        // any activity.
        App.appComponent.inject(this)
        subscribeUnauthorizedUser()
    }

    private fun subscribeUnauthorizedUser() {
    }

    /**
     * Turns on the Up arrow for the given toolbar.
     */
    open fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * clear() disposes the current subscriptions but keeps both containers usable; the HUD and a
     * tracked dialog are dismissed with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeSubscription.clear()
        compositeDisposable.clear()
        stopLoading()
        dismissDialog()
    }

    /**
     * RxJava 1 subscriptions added here are unsubscribed by clear in onDestroy.
     */
    fun addToComposite(subscription: Subscription) {
        compositeSubscription.add(subscription)
    }

    /**
     * RxJava 2 disposables added here are disposed by clear in onDestroy.
     */
    fun add(disposable: Disposable) = compositeDisposable.add(disposable)

    /**
     * Only logs the error, and subclasses can override it.
     */
    open fun onThrowable(throwable: Throwable) {
        Timber.e(throwable)
    }

    override fun startLoading() {
        // Repeated calls keep a single HUD. After stopLoading sets hud to null, the next call
        // creates a new one.
        if (hud != null) return

        hud = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(getString(R.string.l_please_wait))
            .also { it.show() }
    }

    /**
     * With no HUD showing, this only leaves hud null.
     */
    override fun stopLoading() {
        hud?.dismiss()
        hud = null
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * While a dialog is tracked, the new one is neither stored nor shown. Passing null leaves
     * nothing tracked and shows nothing.
     */
    fun showDialog(dialog: Dialog?) {
        if (this.dialog != null) return
        this.dialog = dialog
        this.dialog?.show()
    }

    /**
     * No and dismiss have empty handlers, so No just closes the dialog. The result is not tracked
     * unless it is passed to showDialog.
     */
    fun getAlertDialog(
        title: Int,
        message: Int,
        onClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        return AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.action_yes, onClickListener)
            .setNegativeButton(
                R.string.action_no
            ) { dialog: DialogInterface?, which: Int -> }
            .setOnDismissListener { dialog: DialogInterface? -> }
            .create()
    }

    /**
     * The Up arrow arrives here as android.R.id.home. It runs onBackPressed and returns true to
     * consume the click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun alertDisconnected(action: () -> Unit) {
        // Only one tracked dialog can be open at a time. The dismiss listener below clears the
        // field so that a later call can show again.
        if (dialog != null) return

        // Not cancelable, so the user has to pick Repeat or Cancel. Repeat runs action after a 1000
        // ms delay.
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.m_disconnected)
            .setPositiveButton(R.string.btn_repeat) { _, _ -> runDelayedOnUiThread(1000, action) }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> dismissDialog() }
            .setOnDismissListener { dialog = null }
            .setCancelable(false)
            .create()
            .also { it.show() }
    }

    /**
     * It goes through showDialog, so it is dropped when any dialog is already tracked. The dismiss
     * listener calls dismissDialog, which clears the field for the next alert.
     */
    override fun alertDisconnected(msg: String, action: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(msg)
            .setPositiveButton(R.string.btn_repeat) { _, _ -> runDelayedOnUiThread(1000, action) }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> dismissDialog() }
            .setOnDismissListener { dismissDialog() }
            .setCancelable(false)
            .create()
            .also { showDialog(it) }
    }

    override fun alertDisconnected(id: Int, action: () -> Unit) {
        // Resolves the string resource and then shows the same message alert.
        alertDisconnected(getString(id), action)
    }

    /**
     * Converts the drawable to a bitmap with ResourceHelper, saves it through ImageSaver under the
     * given name, and returns the Uri that the saver reports.
     */
    fun saveImage(name: String, resource: Drawable): Uri {
        val saver = ImageSaver(this).setFileName(name)
        saver.save(ResourceHelper.drawableToBitmap(resource))
        return saver.uri
    }
}
