/*
 * Moxy view state that stands in for PathPlacesFragmentView between a presenter and its attached
 * views, so presenter calls are not lost while no view is attached. Each interface method wraps
 * its arguments in an inner ViewCommand, hands it to the shared viewCommands queue, forwards the
 * call to every attached view, and then lets the command's strategy react to the execution. Every
 * command uses OneExecutionStateStrategy, which keeps a command queued until it has been applied
 * once and then drops it. A call made while no view is attached therefore waits in the queue and
 * is replayed through the command's apply when a view attaches.
 */
package com.alsavo.mykolaiv.view.path.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Extends MvpViewState for the view queue and also implements PathPlacesFragmentView, so the
 * presenter can call it as if it were the view itself.
 */
class `PathPlacesFragmentView$$State` : MvpViewState<PathPlacesFragmentView>(), PathPlacesFragmentView {
    override fun showPlaceList(list: List<Place>) {
        val command = ShowPlaceListCommand(list)
        // Queue the command before checking for views; under the one-execution strategy this adds
        // it to the pending list, so it survives until a view can receive it.
        viewCommands.beforeApply(command)

        // With no view attached, return before afterApply so the command stays queued; for
        // example, a place list loaded while the fragment is being recreated is delivered when the
        // view reattaches.
        if (hasNotView()) {
            return
        }


        // Several views can be attached at once, and each one receives the same list.
        for (view in views) {
            view.showPlaceList(list)
        }
        // After all views have run the call, the strategy removes this command, so a later attach
        // does not show the same list again.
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
        // Skipping this call on the no-view path is what keeps a finish request pending instead of
        // discarded.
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
     * The start lambda, theme and language are held in the command, so a view attached later still
     * receives them unchanged.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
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

    override fun toast(msg: String) {
        val command = ToastCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.toast(msg)
        }
        viewCommands.afterApply(command)
    }

    override fun toast(id: Int) {
        // Toast1Command is the command for the resource-id overload, and the numeric suffix keeps
        // it apart from ToastCommand for the string overload.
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

    override fun errorLoad(msg: String) {
        val command = ErrorLoadCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.errorLoad(msg)
        }
        viewCommands.afterApply(command)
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

    /**
     * A stopLoading queued while detached is replayed after any earlier queued startLoading,
     * because the queue keeps commands in call order.
     */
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
     * The action lambda is kept inside the queued command, so anything it captures stays
     * referenced until the command is applied.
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

    override fun alertDisconnected(msg: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(msg, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.alertDisconnected(msg, action)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(id: Int, action: () -> Unit) {
        // The three alertDisconnected overloads map to three command classes told apart by suffix,
        // though all of them use the same tag.
        val command = AlertDisconnected2Command(id, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }


        for (view in views) {
            view.alertDisconnected(id, action)
        }
        viewCommands.afterApply(command)
    }

    /**
     * argLoad takes no arguments, so its command stores nothing and only records that the call
     * happened.
     */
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
     * The activity reference is stored in the command and stays reachable while the command waits
     * in the queue.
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
     * Each inner command replays one interface call on a given view; apply is what the queue runs
     * when it restores state to a newly attached view.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<PathPlacesFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

    inner class ArgLoadCommand : ViewCommand<PathPlacesFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.argLoad()
        }
    }

    /**
     * The tag alertDisconnected is shared with two other commands; the one-execution strategy
     * removes the applied command instance itself, so the commands are still tracked separately.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) : ViewCommand<PathPlacesFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) : ViewCommand<PathPlacesFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) : ViewCommand<PathPlacesFragmentView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.alertError(action)
        }
    }

    inner class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<PathPlacesFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.alertDisconnected(action)
        }
    }

    inner class InitBottomBarCommand : ViewCommand<PathPlacesFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand : ViewCommand<PathPlacesFragmentView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand : ViewCommand<PathPlacesFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.startLoading()
        }
    }

    inner class ErrorLoad1Command(val id: Int) : ViewCommand<PathPlacesFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class ErrorLoadCommand(val msg: String) : ViewCommand<PathPlacesFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.errorLoad(msg)
        }
    }

    /**
     * The toast overloads share the tag toast, so the tag alone does not identify which overload a
     * queued command replays.
     */
    inner class Toast1Command(val id: Int) : ViewCommand<PathPlacesFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(val msg: String) : ViewCommand<PathPlacesFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.toast(msg)
        }
    }

    /**
     * Holds the three arguments, so a replay calls startSignInActivity with exactly the values the
     * presenter passed.
     */
    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language: String) : ViewCommand<PathPlacesFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<PathPlacesFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class FinishActivityCommand : ViewCommand<PathPlacesFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * Holds the list reference given to showPlaceList, and a replay passes that same list object
     * rather than a copy.
     */
    inner class ShowPlaceListCommand(val list: List<Place>) : ViewCommand<PathPlacesFragmentView>("showPlaceList", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathPlacesFragmentView) {
            view.showPlaceList(list)
        }
    }
}
