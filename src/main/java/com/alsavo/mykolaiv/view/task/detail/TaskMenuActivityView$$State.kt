/*
 * Records every call made on TaskMenuActivityView as a command object and forwards it to each
 * attached view, so a presenter can call its view whether or not a screen is attached. Every
 * override follows the same order: build the command, queue it with beforeApply, return early if
 * no view is attached, call each view, then let the strategy settle the queue with afterApply. The
 * inner command classes hold the call's arguments and repeat the call in apply when Moxy restores
 * state into a newly attached view. All commands use OneExecutionStateStrategy, so a call waits in
 * the queue until it has reached a view once and is then dropped.
 */
package com.alsavo.mykolaiv.view.task.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.MyPath
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so a presenter can hold this object as its view; views and
 * viewCommands come from MvpViewState.
 */
class `TaskMenuActivityView$$State` : MvpViewState<TaskMenuActivityView>(), TaskMenuActivityView {
    override fun showBottomBar() {
        val command = ShowBottomBarCommand()
        // The command is queued before checking for views, so a call made while no view is
        // attached is not lost: it stays queued and is applied to the next view that attaches.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which leaves the command in the queue for later replay.
        if (hasNotView()) {
            return
        }

        // views holds every currently attached view, and each of them gets the same call with the
        // same arguments.
        for (view in views) {
            view.showBottomBar()
        }

        // After delivery the one-execution strategy removes the command, so reattaching a view
        // does not show the bottom bar a second time.
        viewCommands.afterApply(command)
    }

    /**
     * Show and hide are separate commands, and neither replaces the other in the queue: if both
     * are called while detached, both replay in call order, so the last call decides the bar's
     * final state.
     */
    override fun hideBottombar() {
        val command = HideBottombarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideBottombar()
        }

        viewCommands.afterApply(command)
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setTitle(title)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The same MyPath reference is kept in the command and passed on unchanged, whether it is
     * delivered now or on replay.
     */
    override fun show(myPath: MyPath) {
        val command = ShowCommand(myPath)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.show(myPath)
        }

        viewCommands.afterApply(command)
    }

    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.finishActivity()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The code is stored as given and only passed through; this class gives it no meaning.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.finishActivityWithCode(code)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The start lambda, theme and language are stored together and handed to the view as they are;
     * this class never invokes start itself.
     */
    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
        theme: Int,
        language: String,
    ) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.startSignInActivity(start, theme, language)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string and Int overloads of toast use different command classes, ToastCommand and
     * Toast1Command, so each keeps its own argument type when replayed.
     */
    override fun toast(message: String) {
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.toast(message)
        }

        viewCommands.afterApply(command)
    }

    override fun toast(messageId: Int) {
        val command = Toast1Command(messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.toast(messageId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * As with toast, each errorLoad overload has its own command class carrying either the text or
     * the Int argument.
     */
    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.errorLoad(message)
        }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(messageId: Int) {
        val command = ErrorLoad1Command(messageId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.errorLoad(messageId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * If startLoading and stopLoading are both called while detached, both are queued and replayed
     * in that order, so a view that attaches afterwards ends with loading stopped.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.startLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.stopLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.initBottomBar()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The action lambda is captured in the command and held until a view receives it; the view
     * decides when, or whether, to run it.
     */
    override fun alertDisconnected(action: () -> Unit) {
        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(action)
        }

        viewCommands.afterApply(command)
    }

    override fun alertError(action: () -> Unit) {
        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertError(action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Three alertDisconnected overloads exist (action only, text plus action, Int plus action),
     * and each maps to its own command class.
     */
    override fun alertDisconnected(message: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(message, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(message, action)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(messageId: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(messageId, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(messageId, action)
        }

        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.argLoad()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The activity and uri are both held in the command until a view is attached to receive them.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.gotoShowImage(activity, uri)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command's tag and the second is the strategy class
     * that decides how beforeApply and afterApply treat it in the queue.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<TaskMenuActivityView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.gotoShowImage(activity, uri)
        }
    }

    inner class ArgLoadCommand : ViewCommand<TaskMenuActivityView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.argLoad()
        }
    }

    /**
     * Here the Int argument is stored as id and passed back as the messageId argument of
     * alertDisconnected.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) : ViewCommand<TaskMenuActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertDisconnected(id, action)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) : ViewCommand<TaskMenuActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertDisconnected(msg, action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) : ViewCommand<TaskMenuActivityView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertError(action)
        }
    }

    /**
     * This command and the two alertDisconnected commands above share the tag "alertDisconnected"
     * but differ in class and arguments.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<TaskMenuActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertDisconnected(action)
        }
    }

    inner class InitBottomBarCommand : ViewCommand<TaskMenuActivityView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand : ViewCommand<TaskMenuActivityView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand : ViewCommand<TaskMenuActivityView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.startLoading()
        }
    }

    /**
     * Shares the tag "errorLoad" with ErrorLoadCommand; only the class decides which overload
     * apply calls.
     */
    inner class ErrorLoad1Command(val id: Int) : ViewCommand<TaskMenuActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.errorLoad(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) : ViewCommand<TaskMenuActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.errorLoad(string)
        }
    }

    /**
     * Same pattern as ErrorLoad1Command: an Int argument, with the tag shared by both toast
     * overloads.
     */
    inner class Toast1Command(val id: Int) : ViewCommand<TaskMenuActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(val string: String) : ViewCommand<TaskMenuActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.toast(string)
        }
    }

    /**
     * Replays the sign-in call with the exact lambda, theme and language captured when
     * startSignInActivity was called.
     */
    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language: String) : ViewCommand<TaskMenuActivityView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<TaskMenuActivityView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class FinishActivityCommand : ViewCommand<TaskMenuActivityView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.finishActivity()
        }
    }

    /**
     * Holds the MyPath given to show so a view attached after the call still receives that path.
     */
    inner class ShowCommand(val myPath: MyPath) : ViewCommand<TaskMenuActivityView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.show(myPath)
        }
    }

    inner class SetTitleCommand(val title: String) : ViewCommand<TaskMenuActivityView>("setTitle", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.setTitle(title)
        }
    }

    inner class HideBottombarCommand : ViewCommand<TaskMenuActivityView>("hideBottombar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.hideBottombar()
        }
    }

    /**
     * Like the other commands here, apply only repeats the original call; the strategy alone
     * decides whether it stays queued.
     */
    inner class ShowBottomBarCommand : ViewCommand<TaskMenuActivityView>("showBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.showBottomBar()
        }
    }
}
