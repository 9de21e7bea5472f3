/*
 * Relays every call on the place map view to whatever views Moxy has attached, recording each call
 * as a command object so a call made while no view is attached is still delivered later. Each
 * method follows one pattern: build the matching inner command with its arguments, pass it to
 * viewCommands.beforeApply, return early if no view is attached, otherwise call the same method on
 * each attached view, then pass the command to afterApply. Every command uses
 * OneExecutionStateStrategy, so a command is queued by beforeApply and dropped by afterApply, and
 * a delivered command is not replayed when a view reattaches. Methods other than showPlace
 * override members inherited through BaseMvpView.
 */
package com.alsavo.mykolaiv.view.place.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state class by this exact name
open class `PlaceMapFragmentView$$State` : MvpViewState<PlaceMapFragmentView>(), PlaceMapFragmentView {
    /**
     * Worked case: if the presenter calls showPlace(p) before the fragment attaches, the
     * ShowPlaceCommand stays queued after the early return, and when a view attaches Moxy applies
     * it, so the fragment still receives p once.
     */
    override fun showPlace(place: Place) {
        val command = ShowPlaceCommand(place)
        // beforeApply must run before the view check; moving it below the return would silently
        // lose calls made while the fragment is detached.
        this.viewCommands.beforeApply(command)

        // With no view attached, the command stays queued and afterApply is skipped, because
        // afterApply is what would remove it.
        if (this.hasNotView()) {
            return
        }

        // Attached views get the call directly here rather than through the command's apply.
        for (view in this.views) {
            view.showPlace(place)
        }

        // Under the one-execution strategy this removes the command from the queue, so it is not
        // delivered again on the next attach.
        this.viewCommands.afterApply(command)
    }

    /**
     * Same queue-then-deliver pattern as showPlace, with no arguments to carry.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.finishActivity()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The code is captured in the command, so a delayed delivery finishes with the same code that
     * was passed here.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.finishActivityWithCode(code)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The start lambda, theme and language are stored together, so a queued call replays with
     * exactly these values; this class never invokes start itself, it only forwards it.
     */
    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
        theme: Int,
        language: String
    ) {
        val command = StartSignInActivityCommand(start, theme, language)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.startSignInActivity(start, theme, language)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * String overload of toast maps to ToastCommand, while the Int overload below maps to
     * Toast1Command; both commands carry the tag "toast".
     */
    override fun toast(message: String) {
        val command = ToastCommand(message)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.toast(message)
        }

        this.viewCommands.afterApply(command)
    }

    override fun toast(messageId: Int) {
        val command = Toast1Command(messageId)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.toast(messageId)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * errorLoad overloads mirror toast: String goes to ErrorLoadCommand, Int goes to
     * ErrorLoad1Command.
     */
    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.errorLoad(message)
        }

        this.viewCommands.afterApply(command)
    }

    override fun errorLoad(messageId: Int) {
        val command = ErrorLoad1Command(messageId)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.errorLoad(messageId)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * startLoading and stopLoading are separate one-shot commands, so if both are called while
     * detached, both stay queued and are applied in call order on attach rather than cancelling
     * each other.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.startLoading()
        }

        this.viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.stopLoading()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * No arguments; a call while detached queues one instance per call, so two calls before attach
     * apply initBottomBar twice.
     */
    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.initBottomBar()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The action lambda is stored, not run; this class only hands it to the view.
     */
    override fun alertDisconnected(action: () -> Unit) {
        val command = AlertDisconnectedCommand(action)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.alertDisconnected(action)
        }

        this.viewCommands.afterApply(command)
    }

    override fun alertError(action: () -> Unit) {
        val command = AlertErrorCommand(action)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.alertError(action)
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The three alertDisconnected overloads each get their own command class (no suffix, 1 and 2)
     * yet all share the tag "alertDisconnected".
     */
    override fun alertDisconnected(message: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(message, action)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.alertDisconnected(message, action)
        }

        this.viewCommands.afterApply(command)
    }

    override fun alertDisconnected(messageId: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(messageId, action)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.alertDisconnected(messageId, action)
        }

        this.viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.argLoad()
        }

        this.viewCommands.afterApply(command)
    }

    /**
     * The activity and uri stay in the command until it is delivered to a view.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        this.viewCommands.beforeApply(command)

        if (this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.gotoShowImage(activity, uri)
        }

        this.viewCommands.afterApply(command)
    }


    /**
     * Each command class below stores the arguments of one call and, in apply, repeats that call
     * on the single view Moxy passes in when it restores queued commands.
     */
    inner class GotoShowImageCommand(@JvmField val activity: FragmentActivity, @JvmField val uri: Uri) :
        ViewCommand<PlaceMapFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }


    /**
     * Has no fields, so queued instances differ only in identity; each detached call still adds
     * its own instance.
     */
    inner class ArgLoadCommand :
        ViewCommand<PlaceMapFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.argLoad()
        }
    }


    /**
     * Carries the Int variant; apply calls alertDisconnected(Int, () -> Unit) with the stored id
     * and action.
     */
    inner class AlertDisconnected2Command(@JvmField val id: Int, @JvmField val action: () -> Unit) : ViewCommand<PlaceMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PlaceMapFragmentView) {
            view.alertDisconnected(id, action)
        }
    }


    /**
     * Carries the String variant; msg holds the message argument from the caller.
     */
    inner class AlertDisconnected1Command(@JvmField val msg: String, @JvmField val action: () -> Unit) : ViewCommand<PlaceMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PlaceMapFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }


    /**
     * Stores only the action for alertError; the lambda is passed through untouched.
     */
    inner class AlertErrorCommand(@JvmField val action: () -> Unit) : ViewCommand<PlaceMapFragmentView>(
        "alertError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PlaceMapFragmentView) {
            view.alertError(action)
        }
    }


    inner class AlertDisconnectedCommand(@JvmField val action: () -> Unit) : ViewCommand<PlaceMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PlaceMapFragmentView) {
            view.alertDisconnected(action)
        }
    }


    inner class InitBottomBarCommand :
        ViewCommand<PlaceMapFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.initBottomBar()
        }
    }


    inner class StopLoadingCommand :
        ViewCommand<PlaceMapFragmentView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.stopLoading()
        }
    }


    inner class StartLoadingCommand :
        ViewCommand<PlaceMapFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.startLoading()
        }
    }


    /**
     * Field id holds the caller's messageId; the different name does not change the value
     * replayed.
     */
    inner class ErrorLoad1Command(@JvmField val id: Int) : ViewCommand<PlaceMapFragmentView>(
        "errorLoad",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PlaceMapFragmentView) {
            view.errorLoad(id)
        }
    }


    /**
     * Field string holds the caller's message for the String overload of errorLoad.
     */
    inner class ErrorLoadCommand(@JvmField val string: String) : ViewCommand<PlaceMapFragmentView>(
        "errorLoad",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PlaceMapFragmentView) {
            view.errorLoad(string)
        }
    }


    /**
     * Field id holds the caller's messageId for the Int overload of toast.
     */
    inner class Toast1Command(@JvmField val id: Int) : ViewCommand<PlaceMapFragmentView>(
        "toast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PlaceMapFragmentView) {
            view.toast(id)
        }
    }


    inner class ToastCommand(@JvmField val string: String) :
        ViewCommand<PlaceMapFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.toast(string)
        }
    }


    /**
     * Fields are passed back in the order start, theme, language, matching the method's parameter
     * order.
     */
    inner class StartSignInActivityCommand(@JvmField val start: (AppCompatActivity, Int, String) -> Unit, @JvmField val theme: Int, @JvmField val language: String) :
        ViewCommand<PlaceMapFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }


    /**
     * Holds the code given to finishActivityWithCode so a delayed delivery uses it unchanged.
     */
    inner class FinishActivityWithCodeCommand(@JvmField val code: Int) :
        ViewCommand<PlaceMapFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.finishActivityWithCode(code)
        }
    }


    /**
     * No state; applying it just calls finishActivity on the view.
     */
    inner class FinishActivityCommand :
        ViewCommand<PlaceMapFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.finishActivity()
        }
    }


    /**
     * Holds the Place from showPlace; apply hands that same reference to the view, which is how a
     * call made while detached reaches the fragment later.
     */
    inner class ShowPlaceCommand(@JvmField val place: Place) :
        ViewCommand<PlaceMapFragmentView>("showPlace", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.showPlace(place)
        }
    }
}
