package com.alsavo.mykolaiv.view.menu

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records calls made on MainView and passes them to attached views, as a Moxy view state. Each
 * method wraps its arguments in a command object and queues it through viewCommands. It then calls
 * the same method on every attached view and lets the strategy drop the command. All commands use
 * OneExecutionStateStrategy, so a command stays queued only while no view is attached, and it is
 * replayed once when a view attaches. Overloaded methods get numbered command classes to keep them
 * apart.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    override fun finishActivity() {
        val command = FinishActivityCommand()
        // beforeApply must come first: OneExecutionStateStrategy adds the command to the queue
        // here, so it is kept if no view is attached.
        viewCommands.beforeApply(command)

        // With no view attached, the command is left in the queue and applied when a view
        // attaches; afterApply is skipped.
        if (hasNotView()) return

        // Every attached view receives the call directly, not through the command object.
        for (view in views) {
            view.finishActivity()
        }

        // Removes the command from the queue, so it is not replayed to a view that attaches later.
        viewCommands.afterApply(command)
    }

    override fun finishActivityWithCode(code: Int) {
        // The code is stored in the command, so a queued finish replays with the same value.
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.finishActivityWithCode(code)
        }

        viewCommands.afterApply(command)
    }

    override fun startSignInActivity(start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit, theme: Int, language: String) {
        // The start lambda is kept in the command, with whatever it captures, until it runs.
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startSignInActivity(start, theme, language)
        }

        viewCommands.afterApply(command)
    }

    override fun toast(string: String) {
        val command = ToastCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.toast(string)
        }

        viewCommands.afterApply(command)
    }

    override fun toast(id: Int) {
        // Toast1Command is a separate class from ToastCommand because toast has Int and String
        // overloads; both carry the name toast.
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.toast(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * errorLoad has the same Int/String split as toast, with ErrorLoad1Command for the Int id.
     */
    override fun errorLoad(string: String) {
        val command = ErrorLoadCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.errorLoad(string)
        }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(id: Int) {
        val command = ErrorLoad1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.errorLoad(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Loading state is not kept: once the command leaves the queue, a view that attaches later is
     * not told that loading is in progress.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.stopLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.initBottomBar()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The three alertDisconnected overloads map to AlertDisconnectedCommand,
     * AlertDisconnected1Command and AlertDisconnected2Command.
     */
    override fun alertDisconnected(onSettingsClick: () -> Unit) {
        val command = AlertDisconnectedCommand(onSettingsClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(onSettingsClick)
        }

        viewCommands.afterApply(command)
    }

    override fun alertError(onOkClick: () -> Unit) {
        val command = AlertErrorCommand(onOkClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertError(onOkClick)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msg: String, onSettingsClick: () -> Unit) {
        val command = AlertDisconnected1Command(msg, onSettingsClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(msg, onSettingsClick)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msgId: Int, onSettingsClick: () -> Unit) {
        val command = AlertDisconnected2Command(msgId, onSettingsClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(msgId, onSettingsClick)
        }

        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.argLoad()
        }

        viewCommands.afterApply(command)
    }

    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        // A queued command holds the given FragmentActivity until it is applied or removed.
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.gotoShowImage(activity, uri)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Inner command classes also keep a reference to this view state.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri): ViewCommand<MainView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.gotoShowImage(activity, uri)
        }
    }

    inner class ArgLoadCommand: ViewCommand<MainView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.argLoad()
        }
    }

    /**
     * Sharing the name alertDisconnected with two other commands does not merge them, because this
     * strategy removes each command by instance.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit): ViewCommand<MainView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.alertDisconnected(id, action)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit): ViewCommand<MainView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.alertDisconnected(msg, action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit): ViewCommand<MainView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.alertError(action)
        }
    }

    inner class AlertDisconnectedCommand(val action: () -> Unit): ViewCommand<MainView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.alertDisconnected(action)
        }
    }

    /**
     * On MainActivity, replaying this sets the bar's style and listener again and reselects
     * itPaths.
     */
    inner class InitBottomBarCommand: ViewCommand<MainView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand: ViewCommand<MainView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.stopLoading()
        }
    }

    /**
     * StartLoadingCommand and StopLoadingCommand are separate one-shot commands, so a queued start
     * and a queued stop both replay, in the order they were queued.
     */
    inner class StartLoadingCommand: ViewCommand<MainView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.startLoading()
        }
    }

    inner class ErrorLoad1Command(val id: Int): ViewCommand<MainView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.errorLoad(id)
        }
    }

    /**
     * The queue calls apply when it replays this command to a newly attached view.
     */
    inner class ErrorLoadCommand(val string: String): ViewCommand<MainView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.errorLoad(string)
        }
    }

    inner class Toast1Command(val id: Int): ViewCommand<MainView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(val string: String): ViewCommand<MainView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.toast(string)
        }
    }

    inner class StartSignInActivityCommand(val start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit, val theme: Int, val language: String): ViewCommand<MainView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class FinishActivityWithCodeCommand(val code: Int): ViewCommand<MainView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * Like every command here, finishActivity replays once to a view that attaches later if none
     * was attached when the call was made.
     */
    inner class FinishActivityCommand: ViewCommand<MainView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.finishActivity()
        }
    }
}
