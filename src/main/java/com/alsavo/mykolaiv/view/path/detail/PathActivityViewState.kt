/*
 * Stands between a presenter and the attached PathActivityView instances by turning each view call
 * into a ViewCommand that Moxy's command queue can hold and replay. Every override follows one
 * pattern: build the command, pass it to viewCommands.beforeApply, stop if no view is attached,
 * and otherwise call the same method on each attached view and then report the command through
 * afterApply. Every command class here uses OneExecutionStateStrategy. A call made while no view
 * is attached therefore waits in the queue, is applied once when a view attaches, and is then
 * dropped.
 */
package com.alsavo.mykolaiv.view.path.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Path
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements PathActivityView itself, so a presenter can call it as if it were the view; the views
 * list and the viewCommands queue are inherited from MvpViewState.
 */
class `PathActivityView$$State` : MvpViewState<PathActivityView>(), PathActivityView {
    override fun show(pathEntity: Path) {
        // The command keeps the pathEntity reference; this object is what the queue holds if no
        // view is present right now.
        val command = ShowCommand(pathEntity)
        // Registering before the view check lets a call made with no attached view still reach the
        // next view that attaches.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued; for example, show called
        // while the activity is being recreated is applied once the new instance attaches.
        if (hasNotView()) return
        // With several attached views, each one receives the same call in list order.
        for (view in views) {
            view.show(pathEntity)
        }
        // After direct delivery, the one-execution strategy removes the command, so a view that
        // attaches later does not see this show again.
        viewCommands.afterApply(command)
    }

    /**
     * This override and those that follow come from the base view contract rather than from
     * PathActivityView's own declaration, yet they use the same queue-then-deliver steps.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.finishActivity()
        }
        viewCommands.afterApply(command)
    }

    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.finishActivityWithCode(code)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The start callback, theme and language are stored together in one command, so a deferred
     * replay passes exactly the values given here.
     */
    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
        theme: Int,
        language: String
    ) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.startSignInActivity(start, theme, language)
        }
        viewCommands.afterApply(command)
    }

    /**
     * toast has a String overload and an Int overload; each has its own command class,
     * ToastCommand and Toast1Command, though both use the tag toast.
     */
    override fun toast(message: String) {
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.toast(message)
        }
        viewCommands.afterApply(command)
    }

    override fun toast(id: Int) {
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.toast(id)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Like toast, errorLoad is split by argument type into ErrorLoadCommand and ErrorLoad1Command
     * under one shared tag.
     */
    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.errorLoad(message)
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
     * The action lambda is stored inside the command, so anything it captures stays reachable
     * until the command is applied or dropped.
     */
    override fun alertDisconnected(action: () -> Unit) {
        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.alertDisconnected(action)
        }
        viewCommands.afterApply(command)
    }

    override fun alertError(action: () -> Unit) {
        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.alertError(action)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msg: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(msg, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.alertDisconnected(msg, action)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(id: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(id, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.alertDisconnected(id, action)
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

    /**
     * The activity and uri stay inside the queued command until some attached view receives them.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.gotoShowImage(activity, uri)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command pairs a tag string with OneExecutionStateStrategy; here the strategy, not the
     * tag, makes the command run once and then leave the queue.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) :
        ViewCommand<PathActivityView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        /**
         * apply is what the queue calls when it replays a command to a newly attached view; it
         * repeats the original call with the saved arguments.
         */
        override fun apply(view: PathActivityView) {
            view.gotoShowImage(activity, uri)
        }
    }

    inner class ArgLoadCommand :
        ViewCommand<PathActivityView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.argLoad()
        }
    }

    /**
     * Three alertDisconnected overloads share the tag alertDisconnected and differ only in command
     * class and stored arguments; this one carries an Int id plus the action.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) :
        ViewCommand<PathActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PathActivityView) {
            view.alertDisconnected(id, action)
        }
    }

    /**
     * This variant stores a message string together with the action, matching
     * alertDisconnected(String, () -> Unit).
     */
    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) :
        ViewCommand<PathActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PathActivityView) {
            view.alertDisconnected(msg, action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) :
        ViewCommand<PathActivityView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.alertError(action)
        }
    }

    /**
     * This variant stores only the action, matching the single-argument alertDisconnected.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) :
        ViewCommand<PathActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PathActivityView) {
            view.alertDisconnected(action)
        }
    }

    inner class InitBottomBarCommand :
        ViewCommand<PathActivityView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand :
        ViewCommand<PathActivityView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand :
        ViewCommand<PathActivityView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.startLoading()
        }
    }

    /**
     * Stores the Int given to errorLoad(Int), so a delayed replay uses the value from call time.
     */
    inner class ErrorLoad1Command(val id: Int) :
        ViewCommand<PathActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.errorLoad(id)
        }
    }

    /**
     * The field named string holds the message passed to errorLoad(String).
     */
    inner class ErrorLoadCommand(val string: String) :
        ViewCommand<PathActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.errorLoad(string)
        }
    }

    inner class Toast1Command(val id: Int) :
        ViewCommand<PathActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.toast(id)
        }
    }

    /**
     * The field named string holds the text passed to toast(String).
     */
    inner class ToastCommand(val string: String) :
        ViewCommand<PathActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.toast(string)
        }
    }

    /**
     * All three constructor values are kept as read-only properties so apply can forward them
     * unchanged.
     */
    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit,
        val theme: Int,
        val language: String
    ) : ViewCommand<PathActivityView>(
        "startSignInActivity",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathActivityView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    /**
     * Keeps the Int code, so a finish applied after a delay uses the code given at call time.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) :
        ViewCommand<PathActivityView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PathActivityView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * Carries no arguments; applying it just repeats finishActivity on the view.
     */
    inner class FinishActivityCommand :
        ViewCommand<PathActivityView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.finishActivity()
        }
    }

    /**
     * ShowCommand is the only command for a method declared in PathActivityView itself; apply
     * hands the stored Path to the view.
     */
    inner class ShowCommand(val pathEntity: Path) :
        ViewCommand<PathActivityView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathActivityView) {
            view.show(pathEntity)
        }
    }
}
