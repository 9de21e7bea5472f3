/*
 * Keeps the presenter's calls to the splash view as queued commands, so that they still reach a
 * view when none is attached at the moment of the call. Each override wraps its arguments in a
 * matching command object and hands it to viewCommands.beforeApply. It then forwards the call to
 * every attached view and finishes with afterApply. Every command uses OneExecutionStateStrategy,
 * so it waits in the queue while no view is attached and is dropped once a view has run it. The
 * command classes let a queued call be replayed later, with the same arguments, on a view that
 * attaches afterwards.
 */
package com.alsavo.mykolaiv.view.splash

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Acts as the splash view on the presenter side. Only three of its methods come from
 * SplashActivityView itself; the rest are inherited through BaseMvpView, and all of them follow
 * the same queue-then-forward pattern.
 */
class `SplashActivityView$$State` : MvpViewState<SplashActivityView>() ,SplashActivityView{
    /**
     * For example, when this is called with no view attached, the command is queued and the method
     * returns before afterApply, so the activity still receives addMainProgress once when it
     * attaches.
     */
    override fun addMainProgress() {
        val command = AddMainProgressCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply and leaves the command queued for the next view to
        // attach, which is how calls made while the activity is detached still arrive.
        if (hasNotView()) return
        // With several views attached, each one receives the call, but afterApply runs only once,
        // after all of them.
        views.forEach {
            it.addMainProgress()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command captures no arguments, so a replayed openHome is identical to the live call.
     */
    override fun openHome() {
        val command = OpenHomeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.openHome()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The permission check is queued like any other command, so it waits for a view rather than
     * being lost when none is attached.
     */
    override fun checkStoragePermissions() {
        val command = CheckStoragePermissionsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.checkStoragePermissions()
        }
        viewCommands.afterApply(command)
    }

    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.finishActivity()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The code is stored in the command, so a view that attaches later finishes with the same
     * value the presenter passed.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.finishActivityWithCode(code)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command captures the start lambda, theme and language together, so a delayed replay
     * invokes the very lambda the presenter supplied.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.startSignInActivity(start, theme, language)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The overloads need separate command classes because each stores a different argument type;
     * here a String goes into ToastCommand.
     */
    override fun toast(message: String) {
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.toast(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The Int overload builds Toast1Command instead, so a queued toast keeps whichever form the
     * presenter used.
     */
    override fun toast(messageId: Int) {
        val command = Toast1Command(messageId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.toast(messageId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The String and Int overloads of errorLoad are split into ErrorLoadCommand and
     * ErrorLoad1Command in the same way as toast.
     */
    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.errorLoad(message)
        }
        viewCommands.afterApply(command)
    }

    override fun errorLoad(messageId: Int) {
        val command = ErrorLoad1Command(messageId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.errorLoad(messageId)
        }
        viewCommands.afterApply(command)
    }

    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.startLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.stopLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.initBottomBar()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The callback lambda stays inside the queued command until a view runs it, so it is invoked
     * only through that view.
     */
    override fun alertDisconnected(callback: () -> Unit) {
        val command = AlertDisconnectedCommand(callback)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.alertDisconnected(callback)
        }
        viewCommands.afterApply(command)
    }

    override fun alertError(callback: () -> Unit) {
        val command = AlertErrorCommand(callback)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.alertError(callback)
        }
        viewCommands.afterApply(command)
    }

    /**
     * There are three alertDisconnected overloads, and each maps to its own numbered command class
     * that keeps its own argument set.
     */
    override fun alertDisconnected(msg: String, callback: () -> Unit) {
        val command = AlertDisconnected1Command(msg, callback)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.alertDisconnected(msg, callback)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(messageId: Int, callback: () -> Unit) {
        val command = AlertDisconnected2Command(messageId, callback)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.alertDisconnected(messageId, callback)
        }
        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.argLoad()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps references to the given activity and uri until a view runs it.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.gotoShowImage(activity, uri)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command pairs a tag string and a strategy class for the queue with an apply method that
     * repeats the original call on the given view.
     */
    inner class AddMainProgressCommand : ViewCommand<SplashActivityView>(
            "addMainProgress",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.addMainProgress()
        }
    }

    inner class OpenHomeCommand : ViewCommand<SplashActivityView>(
            "openHome",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.openHome()
        }
    }

    inner class CheckStoragePermissionsCommand : ViewCommand<SplashActivityView>(
            "checkStoragePermissions",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.checkStoragePermissions()
        }
    }

    inner class FinishActivityCommand : ViewCommand<SplashActivityView>(
            "finishActivity",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.finishActivity()
        }
    }

    /**
     * Constructor fields hold the call's arguments so that apply can repeat it exactly; for
     * example, FinishActivityWithCodeCommand(3) later calls finishActivityWithCode(3).
     */
    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<SplashActivityView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * All three arguments are kept as fields; the lambda is stored as given and is not called
     * until apply runs.
     */
    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language: String) : ViewCommand<SplashActivityView>(
            "startSignInActivity",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class ToastCommand(val string: String) : ViewCommand<SplashActivityView>(
            "toast",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.toast(string)
        }
    }

    /**
     * This class shares the tag "toast" with ToastCommand; only its Int field and the overload it
     * calls differ.
     */
    inner class Toast1Command(val id: Int) : ViewCommand<SplashActivityView>(
            "toast",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.toast(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) : ViewCommand<SplashActivityView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.errorLoad(string)
        }
    }

    /**
     * This class shares the tag "errorLoad" with ErrorLoadCommand and replays the Int overload
     * with the stored id.
     */
    inner class ErrorLoad1Command(val id: Int) : ViewCommand<SplashActivityView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.errorLoad(id)
        }
    }

    inner class StartLoadingCommand : ViewCommand<SplashActivityView>(
            "startLoading",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.startLoading()
        }
    }

    inner class StopLoadingCommand : ViewCommand<SplashActivityView>(
            "stopLoading",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand : ViewCommand<SplashActivityView>(
            "initBottomBar",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.initBottomBar()
        }
    }

    /**
     * The stored action is passed on to the view unchanged; it is not run here.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<SplashActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.alertDisconnected(action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) : ViewCommand<SplashActivityView>(
            "alertError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.alertError(action)
        }
    }

    /**
     * The message and the action are replayed together, so the alert shows the text given at the
     * time of the call.
     */
    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) : ViewCommand<SplashActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.alertDisconnected(msg, action)
        }
    }

    /**
     * This class carries a message id instead of text and uses the same tag as the other two
     * alertDisconnected commands.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) : ViewCommand<SplashActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.alertDisconnected(id, action)
        }
    }

    inner class ArgLoadCommand : ViewCommand<SplashActivityView>(
            "argLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.argLoad()
        }
    }

    /**
     * Apply hands the view the activity captured when the call was made, which is not necessarily
     * the view it is applied to.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<SplashActivityView>(
            "gotoShowImage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: SplashActivityView) {
            view.gotoShowImage(activity, uri)
        }
    }
}
