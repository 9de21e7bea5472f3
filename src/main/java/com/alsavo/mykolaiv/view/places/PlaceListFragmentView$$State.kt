/*
 * Sits between a presenter and the attached PlaceListFragmentView instances. Each interface method
 * wraps its arguments in an inner ViewCommand, registers it with viewCommands, forwards the call
 * to every attached view, and then reports that the command has run. All commands use
 * OneExecutionStateStrategy. Under that strategy Moxy keeps a command queued while no view is
 * attached and drops it once it has run, so a call made with no view reaches the next view that
 * attaches exactly once. Every method follows the same order: beforeApply, the hasNotView check,
 * the forward, then afterApply.
 */
package com.alsavo.mykolaiv.view.places

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements PlaceListFragmentView itself, so a presenter calls it exactly as it would call a
 * view; views holds whatever MvpViewState currently has attached.
 */
class `PlaceListFragmentView$$State` : MvpViewState<PlaceListFragmentView>(), PlaceListFragmentView {

    /**
     * ShowCommand keeps the same map reference it is given, so a queued command shows the map's
     * contents as they are when it is finally applied.
     */
    override fun show(list: Map<PlaceCategory, List<Place>>) {
        val command = ShowCommand(list)
        viewCommands.beforeApply(command)

        // With no view attached the method returns here; the command stays queued from
        // beforeApply, and because afterApply is skipped it is not removed before a view attaches.
        if (hasNotView()) return

        // Every attached view gets the same arguments, one after another, in the iteration order
        // of views.
        views.forEach {
            it.show(list)
        }

        // Without this call the one-execution strategy would leave the command queued, and it
        // would run again on the next attach.
        viewCommands.afterApply(command)
    }

    /**
     * The string tag names the command; apply is what runs when a queued command is replayed into
     * a newly attached view.
     */
    inner class ShowCommand(val list: Map<PlaceCategory, List<Place>>) : ViewCommand<PlaceListFragmentView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.show(list)
        }
    }

    /**
     * Takes no arguments, so the command carries no state; with no view attached it stays queued
     * until one attaches.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.finishActivity()
        }

        viewCommands.afterApply(command)
    }

    inner class FinishActivityCommand : ViewCommand<PlaceListFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * The code is stored and forwarded unchanged; nothing here checks its value.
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

    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<PlaceListFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * The start lambda is only stored and passed along, never called here; the view decides when
     * to invoke it with an activity, theme and language.
     */
    override fun startSignInActivity(start: (AppCompatActivity, theme: Int, language: String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.startSignInActivity(start, theme, language)
        }

        viewCommands.afterApply(command)
    }

    inner class StartSignInActivityCommand(val start: (AppCompatActivity, theme: Int, language: String) -> Unit, val theme: Int, val language: String) : ViewCommand<PlaceListFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    /**
     * Overload for a String message; it is queued and delivered like every other call.
     */
    override fun toast(string: String) {
        val command = ToastCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.toast(string)
        }

        viewCommands.afterApply(command)
    }

    inner class ToastCommand(val string: String) : ViewCommand<PlaceListFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Int overload of toast; Toast1Command shares the "toast" tag with ToastCommand, and the
     * suffix only keeps the two class names apart.
     */
    override fun toast(id: Int) {
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.toast(id)
        }

        viewCommands.afterApply(command)
    }

    inner class Toast1Command(val id: Int) : ViewCommand<PlaceListFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.toast(id)
        }
    }

    /**
     * String overload; the text goes to the views unchanged.
     */
    override fun errorLoad(string: String) {
        val command = ErrorLoadCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.errorLoad(string)
        }

        viewCommands.afterApply(command)
    }

    inner class ErrorLoadCommand(val string: String) : ViewCommand<PlaceListFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.errorLoad(string)
        }
    }

    /**
     * Int overload of errorLoad; like Toast1Command, ErrorLoad1Command reuses the plain
     * "errorLoad" tag.
     */
    override fun errorLoad(id: Int) {
        val command = ErrorLoad1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.errorLoad(id)
        }

        viewCommands.afterApply(command)
    }

    inner class ErrorLoad1Command(val id: Int) : ViewCommand<PlaceListFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.errorLoad(id)
        }
    }

    /**
     * If startLoading and then stopLoading are called while detached, both commands wait in the
     * queue in call order and run in that order on attach.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.startLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class StartLoadingCommand : ViewCommand<PlaceListFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.startLoading()
        }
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

    inner class StopLoadingCommand : ViewCommand<PlaceListFragmentView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.stopLoading()
        }
    }

    /**
     * Even an argument-free setup call is queued, so a view attaching later still receives it
     * once.
     */
    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.initBottomBar()
        }

        viewCommands.afterApply(command)
    }

    inner class InitBottomBarCommand : ViewCommand<PlaceListFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * The action is not run here; it is handed to each view, and to a later view through the
     * stored command.
     */
    override fun alertDisconnected(action: () -> Unit) {
        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertDisconnected(action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The action callback is stored, so it may be invoked later by a view that attaches after the
     * call.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<PlaceListFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        /**
         * Passes the stored action on unchanged; this class never invokes it itself.
         */
        override fun apply(view: PlaceListFragmentView) {
            view.alertDisconnected(action)
        }
    }

    /**
     * Same pattern as alertDisconnected, with its own "alertError" tag.
     */
    override fun alertError(action: () -> Unit) {
        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertError(action)
        }

        viewCommands.afterApply(command)
    }

    inner class AlertErrorCommand(val action: () -> Unit) : ViewCommand<PlaceListFragmentView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.alertError(action)
        }
    }

    /**
     * Overload carrying a String message with the action; AlertDisconnected1Command uses the same
     * "alertDisconnected" tag as the no-message form.
     */
    override fun alertDisconnected(msg: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(msg, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertDisconnected(msg, action)
        }

        viewCommands.afterApply(command)
    }

    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) : ViewCommand<PlaceListFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    /**
     * Int overload of the disconnected alert; the id and action are both stored in
     * AlertDisconnected2Command.
     */
    override fun alertDisconnected(id: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(id, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertDisconnected(id, action)
        }

        viewCommands.afterApply(command)
    }

    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) : ViewCommand<PlaceListFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    /**
     * Argument-free call; a call made while detached is delivered once to the next view that
     * attaches.
     */
    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.argLoad()
        }

        viewCommands.afterApply(command)
    }

    inner class ArgLoadCommand : ViewCommand<PlaceListFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.argLoad()
        }
    }

    /**
     * The command holds the activity and uri until it runs, so a call made with no view keeps that
     * activity referenced until a view attaches.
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
     * Both values are replayed exactly as captured at call time.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<PlaceListFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceListFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

}
