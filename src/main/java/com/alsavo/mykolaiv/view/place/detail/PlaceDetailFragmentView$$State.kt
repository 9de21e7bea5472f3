/*
 * Stands between a presenter and every attached PlaceDetailFragmentView, recording each call as a
 * command object before forwarding it. Each public method builds its command and hands it to
 * viewCommands.beforeApply. If at least one view is attached, it calls the same method on each
 * view and then calls afterApply. Every command uses OneExecutionStateStrategy, so under Moxy's
 * rules it stays queued until a view has received it once and is then dropped, not replayed on
 * later attaches. The inner command classes carry the call's arguments and re-issue the call
 * through apply when Moxy replays the queue to a newly attached view.
 */
package com.alsavo.mykolaiv.view.place.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so the presenter can call view methods on this object
 * whether or not a real view is attached.
 */
class `PlaceDetailFragmentView$$State` : MvpViewState<PlaceDetailFragmentView>(),
    PlaceDetailFragmentView {
    /**
     * Template for every method below. For example, show(p) called while the fragment is detached
     * leaves ShowCommand queued. When a view attaches, Moxy applies ShowCommand to it, after which
     * the strategy removes the command.
     */
    override fun show(place: Place) {
        val command = ShowCommand(place)
        // Must run before the hasNotView check; otherwise a call made with no view attached would
        // be lost instead of queued.
        viewCommands.beforeApply(command)

        // This early return skips afterApply, which is what leaves the command queued for the next
        // view to attach.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call directly here; the command object itself is not
        // applied on this path.
        for (view in views) {
            view.show(place)
        }

        // Under OneExecutionStateStrategy this removes the command, so views attaching later do
        // not receive show again.
        viewCommands.afterApply(command)
    }

    /**
     * With no view attached, the finish request stays queued and runs only once a view attaches.
     */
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
     * The start lambda, theme and language go to the view unchanged, and the view decides when to
     * invoke the lambda. A queued command keeps the lambda referenced until replay.
     */
    override fun startSignInActivity(
        start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit,
        theme: Int,
        language: String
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

    /**
     * Overload for a resource id. It gets its own Toast1Command class, so replay calls the Int
     * version and not the String one.
     */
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
     * The action callback is passed through untouched; none of these alert methods invoke it
     * themselves.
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
     * A queued GotoShowImageCommand keeps this activity and uri until a view attaches and the call
     * is replayed.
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
     * Captures the Place so the same call can be re-issued to a view that attaches later; the tag
     * string names the method for Moxy.
     */
    inner class ShowCommand(val place: Place) :
        ViewCommand<PlaceDetailFragmentView>(
            "show",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Called by Moxy during replay, not by the show method above, which calls views directly.
         */
        override fun apply(view: PlaceDetailFragmentView) {
            view.show(place)
        }
    }

    inner class FinishActivityCommand :
        ViewCommand<PlaceDetailFragmentView>(
            "finishActivity",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.finishActivity()
        }
    }

    inner class FinishActivityWithCodeCommand(val code: Int) :
        ViewCommand<PlaceDetailFragmentView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * Stores the three arguments as given, so replay calls startSignInActivity with identical
     * values.
     */
    inner class StartSignInActivityCommand(
        val start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit,
        val theme: Int,
        val language: String
    ) :
        ViewCommand<PlaceDetailFragmentView>(
            "startSignInActivity",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class ToastCommand(val string: String) :
        ViewCommand<PlaceDetailFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Shares the tag "toast" with ToastCommand; the two are told apart by class, and apply picks
     * the Int overload.
     */
    inner class Toast1Command(val id: Int) :
        ViewCommand<PlaceDetailFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.toast(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) :
        ViewCommand<PlaceDetailFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.errorLoad(string)
        }
    }

    /**
     * Same pattern as Toast1Command: the tag "errorLoad" is shared with ErrorLoadCommand, while
     * apply calls the Int overload.
     */
    inner class ErrorLoad1Command(val id: Int) :
        ViewCommand<PlaceDetailFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class StartLoadingCommand :
        ViewCommand<PlaceDetailFragmentView>(
            "startLoading",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.startLoading()
        }
    }

    inner class StopLoadingCommand :
        ViewCommand<PlaceDetailFragmentView>(
            "stopLoading",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand :
        ViewCommand<PlaceDetailFragmentView>(
            "initBottomBar",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * Keeps the action lambda so a replayed alert still runs the same callback the presenter
     * supplied.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertDisconnected(action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>(
            "alertError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertError(action)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    /**
     * Third command for alertDisconnected. The three share one tag and differ only in the
     * arguments they carry and the overload apply calls.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    inner class ArgLoadCommand :
        ViewCommand<PlaceDetailFragmentView>(
            "argLoad",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.argLoad()
        }
    }

    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) :
        ViewCommand<PlaceDetailFragmentView>(
            "gotoShowImage",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}
