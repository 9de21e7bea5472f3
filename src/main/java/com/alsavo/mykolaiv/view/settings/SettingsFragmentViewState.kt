/*
 * Moxy view state for the settings fragment. Each view method wraps its arguments in a command,
 * lets the strategy record it, forwards it to the attached views and then lets the strategy drop
 * it. Every command uses OneExecutionStateStrategy, so a command issued while no view is attached
 * stays queued and runs once when a view attaches. A command delivered live is removed at once.
 * Overloaded methods get separate command classes that share one tag.
 */
package com.alsavo.mykolaiv.view.settings

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements SettingsFragmentView so presenters can call it like a view; MvpViewState supplies
 * viewCommands, views and hasNotView.
 */
class `SettingsFragmentView$$State` : MvpViewState<SettingsFragmentView>(), SettingsFragmentView {
    /**
     * beforeApply must run first, so the command is queued even when the early return below skips
     * delivery.
     */
    override fun alertDisconnected(msg: String, cb: () -> Unit) {
        val command = AlertDisconnected1Command(msg,cb)
        viewCommands.beforeApply(command)

        // With no attached view, the command is left in the queue; attaching a view later applies
        // the command and then removes it.
        if (hasNotView()) return

        // Each attached view receives the same call with the same arguments.
        views.forEach { it.alertDisconnected(msg,cb) }

        // Removes the command that was just delivered, so a later attach does not repeat it.
        viewCommands.afterApply(command)
    }

    /**
     * Same flow as the String overload, with an Int id in place of the message.
     */
    override fun alertDisconnected(id: Int, cb: () -> Unit) {
        val command = AlertDisconnected2Command(id,cb)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.alertDisconnected(id,cb) }

        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so the command only records that argLoad was called.
     */
    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.argLoad() }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(cb: () -> Unit) {
        val command = AlertDisconnectedCommand(cb)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.alertDisconnected(cb) }

        viewCommands.afterApply(command)
    }

    /**
     * The error callback stays in the command until a view shows the alert.
     */
    override fun alertError(cb: () -> Unit) {
        val command = AlertErrorCommand(cb)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.alertError(cb) }

        viewCommands.afterApply(command)
    }

    /**
     * The command holds the activity and uri for as long as it stays queued.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.gotoShowImage(activity, uri) }

        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.initBottomBar() }

        viewCommands.afterApply(command)
    }


    /**
     * SettingsFragment.openSplash calls finishActivity on the fragment itself, not through this
     * state.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.finishActivity() }

        viewCommands.afterApply(command)
    }

    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.finishActivityWithCode(code) }

        viewCommands.afterApply(command)
    }


    /**
     * The start function, theme and language are stored together, so a delayed delivery passes the
     * same three values.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.startSignInActivity(start, theme, language) }

        viewCommands.afterApply(command)
    }

    /**
     * Example: toast("Saved") while no view is attached leaves one ToastCommand queued. Two such
     * calls leave two, and both show on attach, because this strategy never merges commands.
     */
    override fun toast(string: String) {
        val command = ToastCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.toast(string) }

        viewCommands.afterApply(command)
    }

    /**
     * A separate command class keeps the Int argument and shares the "toast" tag with
     * ToastCommand.
     */
    override fun toast(id: Int) {
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.toast(id) }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(string: String) {
        val command = ErrorLoadCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.errorLoad(string) }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(id: Int) {
        val command = ErrorLoad1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.errorLoad(id) }

        viewCommands.afterApply(command)
    }

    /**
     * startLoading and stopLoading are separate commands; if both are queued while detached, they
     * are applied on attach in the order they were issued.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.startLoading() }

        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.stopLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * Command classes are inner, so each holds a reference to this view state; apply replays the
     * stored call on a view.
     */
    inner class FinishActivityCommand :
        ViewCommand<SettingsFragmentView>(
            "finishActivity",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * Keeps the result code, so a delayed call finishes with the same value.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) :
        ViewCommand<SettingsFragmentView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class StartSignInActivityCommand(  val start: (AppCompatActivity, Int, String) -> Unit,
                                             val theme: Int,
                                             val language: String ) :
        ViewCommand<SettingsFragmentView>(
            "startSignInActivity",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.startSignInActivity(start,theme,language = language)
        }
    }

    inner class ToastCommand(val string: String) :
        ViewCommand<SettingsFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Tagged "toast" like ToastCommand. The strategy adds and removes commands by instance, not by
     * tag, so the shared tag merges nothing.
     */
    inner class Toast1Command(val id: Int) :
        ViewCommand<SettingsFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.toast(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) :
        ViewCommand<SettingsFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.errorLoad(string)
        }
    }

    /**
     * Int twin of ErrorLoadCommand under the same "errorLoad" tag.
     */
    inner class ErrorLoad1Command(val id: Int) :
        ViewCommand<SettingsFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class StartLoadingCommand :
        ViewCommand<SettingsFragmentView>(
            "startLoading",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.startLoading()
        }
    }

    inner class StopLoadingCommand :
        ViewCommand<SettingsFragmentView>(
            "stopLoading",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand :
        ViewCommand<SettingsFragmentView>(
            "initBottomBar",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * The callback is stored as action and handed back unchanged to the view's alertDisconnected.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) :
        ViewCommand<SettingsFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.alertDisconnected(action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) :
        ViewCommand<SettingsFragmentView>(
            "alertError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.alertError(action)
        }
    }

    /**
     * Because the activity is held here, replay uses the activity captured at call time, not the
     * one belonging to the view it is applied to.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri
    ) :
        ViewCommand<SettingsFragmentView>(
            "gotoShowImage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

    /**
     * The three alertDisconnected overloads map to AlertDisconnectedCommand,
     * AlertDisconnected1Command and AlertDisconnected2Command, all under one tag.
     */
    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) :
        ViewCommand<SettingsFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) :
        ViewCommand<SettingsFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    /**
     * Applies argLoad with nothing stored, since the call has no arguments.
     */
    inner class ArgLoadCommand :
        ViewCommand<SettingsFragmentView>(
            "argLoad",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: SettingsFragmentView) {
            view.argLoad()
        }
    }
}
