/*
 * Base fragment that injects dependencies, inflates the layout its subclass names, and offers
 * shared UI helpers: a progress HUD, a tracked dialog, retry alerts for lost connections, and
 * intents for dialing, browsing and sharing. The hud and dialog fields each hold at most one
 * instance. Start and show calls do nothing while one is held, and stop and dismiss calls clear
 * the field so the next call can create a fresh one. onStop ends loading so a spinner does not
 * stay up after the fragment stops being visible.
 */
package com.alsavo.mykolaiv.base

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.utils.helper.ThemeHelper
import com.kaopiz.kprogresshud.KProgressHUD
import com.pawegio.kandroid.runDelayedOnUiThread
import moxy.MvpAppCompatFragment
import timber.log.Timber

abstract class BaseFragment : MvpAppCompatFragment(),BaseMvpView {

    /**
     * Non-null exactly while a spinner started here is showing; startLoading and stopLoading use
     * it as the guard.
     */
    private var hud: KProgressHUD? = null

    /**
     * Dialog currently tracked by this fragment; while it is non-null, showDialog and the first
     * alertDisconnected refuse to show another.
     */
    private var dialog: Dialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before inflation, so injected members are set by the time subclasses use
        // the view.
        App.appComponent.inject(this)
        return inflater.inflate(getLayoutId(), container, false)
    }


    abstract fun getLayoutId(): Int


    open fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.itemAnimator = ThemeHelper.RECYCLER_VIEW_ITEM_ANIMATOR
    }


    override  fun startLoading() {
        // Without an attached context nothing is shown; a second call while a spinner exists is
        // also ignored.
        context?.let {
            if (hud != null)
                return

            hud = KProgressHUD.create(it).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.l_please_wait)).apply {
                    show()
                }
        }
    }


    /**
     * Clearing the field lets the next startLoading create a new spinner.
     */
    override  fun stopLoading() {
        hud?.dismiss()
        hud = null
    }

    override fun onStop() {
        super.onStop()
        stopLoading()
    }


    open fun onThrowable(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }


    fun showDialog(_dialog: Dialog?) {
        // An already tracked dialog wins; the passed one is dropped without being shown.
        if (dialog != null) return
        dialog = _dialog
        dialog?.show()
    }

    fun isDialogShowed(): Boolean {
        return dialog != null
    }


    /**
     * Ignored while any tracked dialog exists, so repeated disconnect events raise a single alert.
     */
    override fun alertDisconnected(action: () -> Unit) {
        if (dialog != null) return

        // Repeat retries one second later; the button press closes the dialog, and the dismiss
        // listener then clears the field so a new alert can appear.
        dialog = AlertDialog.Builder(context!!).setMessage(R.string.m_disconnected)
            .setPositiveButton(R.string.btn_repeat) { _, _ ->
                runDelayedOnUiThread(1000) { action() }
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ ->
                dismissDialog()
            }.setOnDismissListener {
                dialog = null
            }
            .setCancelable(false)
            .create()
        dialog!!.show()

    }

    override fun alertDisconnected(msg: String, action: () -> Unit) {
        // The dialog is built every time but shown only through showDialog, so it is skipped if
        // another dialog is tracked.
        AlertDialog.Builder(context!!).setMessage(msg)
            .setPositiveButton(R.string.btn_repeat) { _, _ ->
                runDelayedOnUiThread(1000) { action() }
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ ->
                dismissDialog()
            }.setOnDismissListener {
                dismissDialog()
            }
            .setCancelable(false)
            .create()
            .apply { showDialog(this) }
    }

    override fun alertDisconnected(id: Int, action: () -> Unit) {
        alertDisconnected(getString(id), action)
    }

    /**
     * Not tracked in the dialog field. Yes calls the given listener; No only closes the dialog.
     */
    protected fun getAlertDialog(title: Int, message: Int, listener: DialogInterface.OnClickListener): AlertDialog {
        return AlertDialog.Builder(activity!!, R.style.CustomDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.action_yes, listener)
            .setNegativeButton(R.string.action_no) { _, _ -> }
            .setOnDismissListener { }
            .create()
    }


    fun gotoCall(phoneNumber: String?) {
        context?.let {
            val intent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phoneNumber") }
            // If no app can dial, the call returns silently.
            if (intent.resolveActivity(it.packageManager) == null) return
            startActivity(intent)
        }
    }

    fun openUrl(url: String) {
        context?.let {
            val intent =
                Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }

            // If no app can open the URL, a message is shown instead.
            if (intent.resolveActivity(it.packageManager) == null) {
                toast(R.string.m_could_not_find_page)
                return
            }
            startActivity(intent)
        }
    }

    fun shareText(subject: String, body: String) {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }, getString(R.string.t_choose_an_application)))
    }

    fun shareApp() {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // API 24 and above use the compact HTML mode; older versions use the single-argument
            // overload.
            putExtra(Intent.EXTRA_TEXT, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(getString(R.string.action_share), Html.FROM_HTML_MODE_COMPACT)
            else
                @Suppress("DEPRECATION") Html.fromHtml(getString(R.string.action_share)))
        }, getString(R.string.t_share)))
    }

    /**
     * Empty by default; subclasses may override it.
     */
    override fun argLoad() {

    }
}
