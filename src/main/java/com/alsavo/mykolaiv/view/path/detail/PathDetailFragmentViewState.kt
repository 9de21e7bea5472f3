/*
 * Records each call made on the path detail view as a Moxy command object and forwards it to the
 * views currently attached. Each public method builds its command, passes it to
 * viewCommands.beforeApply, and then stops if no view is attached. Otherwise it calls the same
 * method on every attached view before afterApply. Every command uses OneExecutionStateStrategy. A
 * call made while no view is attached waits in the queue and runs once on the next view to attach.
 * A call delivered at once is removed from the queue afterwards.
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
 * Implements the view interface itself, so a presenter can call it as if it were the view. The
 * methods other than show reach PathDetailFragmentView through BaseMvpView.
 */
class `PathDetailFragmentView$$State` : MvpViewState<PathDetailFragmentView>(), PathDetailFragmentView {
    /**
     * Keeps the path so the same show call can be replayed on a view that attaches after the call
     * was made.
     */
    inner class ShowCommand(val path: Path) : ViewCommand<PathDetailFragmentView>(
            "show",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.show(path)
    }

    /**
     * For example, show(p) with no view attached leaves ShowCommand(p) queued and returns, and a
     * fragment attaching later receives show(p) once. With one view attached, show(p) runs on it
     * and afterApply removes the command, so reattaching does not repeat it.
     */
    override fun show(path: Path) {
        val command = ShowCommand(path)
        // This must run before the attached check, or a call made while detached would be lost
        // instead of held for the next view.
        viewCommands.beforeApply(command)

        // When no view is attached, returning here skips afterApply, so the command stays queued.
        if (hasNotView()) {
            return
        }

        // Calls the view method directly instead of command.apply; both make the same call on the
        // view.
        for (view in views) {
            view.show(path)
        }

        // Under the one-execution strategy this removes the command that beforeApply queued.
        viewCommands.afterApply(command)
    }

    /**
     * Carries no data and only delivers one finishActivity call, held back while no view is
     * attached.
     */
    inner class FinishActivityCommand : ViewCommand<PathDetailFragmentView>(
            "finishActivity",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.finishActivity()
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
     * Keeps the result code, so a deferred call passes the same value to the view that later
     * attaches.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<PathDetailFragmentView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.finishActivityWithCode(code)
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
     * Stores the launcher lambda together with theme and language. The view receives all three
     * unchanged, and how the lambda is run is left to the view.
     */
    inner class StartSignInActivityCommand(
            val start: (AppCompatActivity, Int, String) -> Unit,
            val theme: Int,
            val language: String
    ) : ViewCommand<PathDetailFragmentView>(
            "startSignInActivity",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) =
                view.startSignInActivity(start, theme, language)
    }

    override fun startSignInActivity(
            start: (AppCompatActivity, Int, String) -> Unit,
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

    /**
     * The field named string holds the message text. The tag toast is shared with Toast1Command,
     * but the one-execution strategy does not use tags to merge or replace queued commands.
     */
    inner class ToastCommand(
            val string: String
    ) : ViewCommand<PathDetailFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.toast(string)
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
     * Int overload of toast. It differs from ToastCommand only by its class, since both carry the
     * tag toast.
     */
    inner class Toast1Command(
            val id: Int
    ) : ViewCommand<PathDetailFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.toast(id)
    }

    override fun toast(id: Int) {
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.toast(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Text overload of errorLoad. It shares its tag with ErrorLoad1Command, which carries an Int
     * id instead.
     */
    inner class ErrorLoadCommand(
            val string: String
    ) : ViewCommand<PathDetailFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.errorLoad(string)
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

    inner class ErrorLoad1Command(
            val id: Int
    ) : ViewCommand<PathDetailFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.errorLoad(id)
    }

    override fun errorLoad(id: Int) {
        val command = ErrorLoad1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.errorLoad(id)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Start and stop are queued separately in call order. If both are called while detached, the
     * next view receives startLoading and then stopLoading, so it ends in the stopped state.
     */
    inner class StartLoadingCommand : ViewCommand<PathDetailFragmentView>(
            "startLoading",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.startLoading()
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

    inner class StopLoadingCommand : ViewCommand<PathDetailFragmentView>(
            "stopLoading",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.stopLoading()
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

    inner class InitBottomBarCommand : ViewCommand<PathDetailFragmentView>(
            "initBottomBar",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.initBottomBar()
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
     * Keeps the callback lambda so a deferred alert still triggers the same action. Three
     * alertDisconnected overloads share this tag and differ only in whether they add a message or
     * an id.
     */
    inner class AlertDisconnectedCommand(
            val action: () -> Unit
    ) : ViewCommand<PathDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.alertDisconnected(action)
    }

    override fun alertDisconnected(callback: () -> Unit) {
        val command = AlertDisconnectedCommand(callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(callback)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the disconnected alert, this holds the callback until a view is attached to run it.
     */
    inner class AlertErrorCommand(
            val action: () -> Unit
    ) : ViewCommand<PathDetailFragmentView>(
            "alertError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.alertError(action)
    }

    override fun alertError(callback: () -> Unit) {
        val command = AlertErrorCommand(callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertError(callback)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The two-argument form passes its message text together with the callback.
     */
    inner class AlertDisconnected1Command(
            val msg: String,
            val action: () -> Unit
    ) : ViewCommand<PathDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.alertDisconnected(msg, action)
    }

    override fun alertDisconnected(message: String, callback: () -> Unit) {
        val command = AlertDisconnected1Command(message, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(message, callback)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This form passes an Int id instead of message text, together with the callback.
     */
    inner class AlertDisconnected2Command(
            val id: Int,
            val action: () -> Unit
    ) : ViewCommand<PathDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.alertDisconnected(id, action)
    }

    override fun alertDisconnected(id: Int, callback: () -> Unit) {
        val command = AlertDisconnected2Command(id, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(id, callback)
        }

        viewCommands.afterApply(command)
    }

    inner class ArgLoadCommand : ViewCommand<PathDetailFragmentView>(
            "argLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.argLoad()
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
     * The activity and Uri are captured when the call is made. A command replayed on a later view
     * still passes that same FragmentActivity instance.
     */
    inner class GotoShowImageCommand(
            val activity: FragmentActivity,
            val uri: Uri
    ) : ViewCommand<PathDetailFragmentView>(
            "gotoShowImage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathDetailFragmentView) = view.gotoShowImage(activity, uri)
    }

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
}
