/*
 * Buffers and forwards calls made on the task map view, so a presenter can call them whether or
 * not a fragment is attached. Each method wraps its arguments in a command object and hands it to
 * the shared viewCommands queue. It then calls the same method on every attached view and tells
 * the queue the command was applied. Under OneExecutionStateStrategy, a command queued while no
 * view is attached waits until a view attaches and then runs once. A command that already reached
 * a view is dropped, so it does not replay on a later reattach.
 */
package com.alsavo.mykolaiv.view.task.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Curve
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Stands in for TaskMapFragmentView toward the presenter; views and viewCommands come from
 * MvpViewState. Every override below follows one order: build the command, call beforeApply, stop
 * if no view is attached, call each view, then call afterApply.
 */
class `TaskMapFragmentView$$State` : MvpViewState<TaskMapFragmentView>(), TaskMapFragmentView {

    /**
     * Example of the shared flow: with no view attached, beforeApply queues FinishActivityCommand
     * and the method returns, so the finish happens when the next view attaches. With one view
     * attached, that view finishes now and afterApply takes the command back out of the queue.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        // beforeApply must run before the attached check; otherwise a call made while no view is
        // attached would be lost instead of waiting in the queue.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which is what leaves the command queued for the next
        // view that attaches.
        if (hasNotView()) return

        // views can hold more than one attached view, and each one gets the same call.
        for (view in views) {
            view.finishActivity()
        }

        // afterApply lets the strategy remove the delivered command, so a later attach does not
        // run it again.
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
     * The start function is stored in the command as given and is only called by the view, so a
     * queued sign-in start runs with the theme and language from the time of this call.
     */
    override fun startSignInActivity(
        start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit,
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
     * toast(String) and toast(Int) queue different command classes under the same tag. With this
     * strategy, two toasts sent while detached are both kept and replayed in the order they were
     * made.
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

    override fun toast(resId: Int) {
        val command = Toast1Command(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.toast(resId)
        }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.errorLoad(message)
        }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(resId: Int) {
        val command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.errorLoad(resId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * startLoading and stopLoading are separate commands. If both are called while detached, both
     * replay, so the attached view receives start and then stop.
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
     * Three alertDisconnected overloads share the tag alertDisconnected but use separate command
     * classes, so each queued alert replays through the overload that was actually called.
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

    /**
     * The action callback is held by the command until a view shows the alert; this state never
     * invokes it itself.
     */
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

    /**
     * argLoad takes no arguments, so its command carries no data, but it still queues when no view
     * is attached.
     */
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
     * The command stores this activity argument, so a replay after reattachment passes the
     * activity given at call time, not one taken from the newly attached view.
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
     * Each nested command's apply repeats the original call on the given view; the queue calls it
     * when replaying to a view that attached after the call was made.
     */
    class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<TaskMapFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

    class ArgLoadCommand : ViewCommand<TaskMapFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.argLoad()
        }
    }

    /**
     * The 2 and 1 suffixes only tell the overloads' commands apart; the overload that replays is
     * fixed by the argument types stored here.
     */
    class AlertDisconnected2Command(val id: Int,  val action: () -> Unit) : ViewCommand<TaskMapFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    class AlertDisconnected1Command(val msg: String,  val action: () -> Unit) : ViewCommand<TaskMapFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    class AlertErrorCommand(val action: () -> Unit) : ViewCommand<TaskMapFragmentView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.alertError(action)
        }
    }

    class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<TaskMapFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.alertDisconnected(action)
        }
    }

    class InitBottomBarCommand : ViewCommand<TaskMapFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.initBottomBar()
        }
    }

    class StopLoadingCommand : ViewCommand<TaskMapFragmentView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.stopLoading()
        }
    }

    class StartLoadingCommand : ViewCommand<TaskMapFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.startLoading()
        }
    }

    class ErrorLoad1Command(val id: Int) : ViewCommand<TaskMapFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.errorLoad(id)
        }
    }

    class ErrorLoadCommand(val string: String) : ViewCommand<TaskMapFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.errorLoad(string)
        }
    }

    class Toast1Command(val id: Int) : ViewCommand<TaskMapFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.toast(id)
        }
    }

    class ToastCommand(val string: String) : ViewCommand<TaskMapFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.toast(string)
        }
    }

    class StartSignInActivityCommand(val start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit, val theme: Int, val language: String) : ViewCommand<TaskMapFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<TaskMapFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    class FinishActivityCommand : ViewCommand<TaskMapFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * showTask, showPlaces and showPath follow the same queue-then-deliver order as the methods
     * above, using the one-shot strategy set on the interface.
     */
    override fun showTask(curve: Curve) {
        val command = ShowTaskCommand(curve)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showTask(curve)
        }

        viewCommands.afterApply(command)
    }

    /**
     * An empty list is queued and delivered like any other list; nothing here filters or checks
     * it.
     */
    override fun showPlaces(places: List<Place>) {
        val command = ShowPlacesCommand(places)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPlaces(places)
        }

        viewCommands.afterApply(command)
    }

    override fun showPath(path: Path) {
        val command = ShowPathCommand(path)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPath(path)
        }

        viewCommands.afterApply(command)
    }

    /**
     * ShowTaskCommand replays showTask with the curve passed in; once it has been applied to a
     * view it is removed, so a later reattach does not receive it again.
     */
    class ShowTaskCommand(val curve: Curve) : ViewCommand<TaskMapFragmentView>("showTask", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.showTask(curve)
        }
    }

    class ShowPlacesCommand(val places: List<Place>) : ViewCommand<TaskMapFragmentView>("showPlaces", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.showPlaces(places)
        }
    }

    /**
     * ShowPathCommand is the last command class; a path sent while the fragment is detached
     * reaches the next attached view once.
     */
    class ShowPathCommand(val path: Path) : ViewCommand<TaskMapFragmentView>("showPath", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMapFragmentView) {
            view.showPath(path)
        }
    }

}
