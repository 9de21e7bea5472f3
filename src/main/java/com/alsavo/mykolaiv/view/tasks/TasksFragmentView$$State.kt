/*
 * Relays each TasksFragmentView call to the attached views through Moxy's command queue, so a call
 * made while no view is attached is not lost. Every override builds a matching inner command and
 * passes it to viewCommands.beforeApply. It returns early when hasNotView() is true; otherwise it
 * invokes the same method on each attached view and then calls afterApply. All commands use
 * OneExecutionStateStrategy, so a command stays queued only until it has been applied once, either
 * directly or by replay through its apply when a view attaches. The views set and the command
 * queue are shared state inherited from MvpViewState.
 */
package com.alsavo.mykolaiv.view.tasks

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `TasksFragmentView$$State` : MvpViewState<TasksFragmentView>(), TasksFragmentView {

    /**
     * The order of steps matters: beforeApply queues the command first, so the early return on
     * hasNotView leaves it pending for the next attached view, and afterApply runs only after a
     * direct delivery to drop it from the queue. For example, a show called while the fragment is
     * detached is held and delivered once on reattach, while a show called with views attached
     * goes straight to them and is not replayed later.
     */
    override fun show(list: List<Any>) {
        val command = ShowCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // views holds every attached view and each one receives the call, so with two attached
        // views the method body runs twice with the same list.
        for (view in views) {
            view.show(list)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the list reference given to show; apply is what replay calls on a view that attaches
     * after the call, passing that same list.
     */
    inner class ShowCommand(val list: List<Any>) : ViewCommand<TasksFragmentView>("show",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.show(list)
        }
    }

    /**
     * Same queue-then-deliver sequence as show, with no arguments to capture.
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

    inner class FinishActivityCommand : ViewCommand<TasksFragmentView>("finishActivity",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * The code is captured in FinishActivityWithCodeCommand, so a delayed delivery passes the
     * value from the original call.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.finishActivityWithCode(code)
        }

        viewCommands.afterApply(command)
    }

    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<TasksFragmentView>("finishActivityWithCode",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * The start callback, theme and language are stored together in the command, so a replayed
     * delivery invokes the view with the values of this call rather than any later ones.
     */
    override fun startSignInActivity(start: (context: AppCompatActivity, theme: Int, language: String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.startSignInActivity(start, theme, language)
        }

        viewCommands.afterApply(command)
    }

    inner class StartSignInActivityCommand(val start: (context: AppCompatActivity, theme: Int, language: String) -> Unit, val theme: Int, val language: String) : ViewCommand<TasksFragmentView>("startSignInActivity",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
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

    /**
     * The "toast" tag is also used by Toast1Command; the two overloads are told apart by command
     * class, not by tag.
     */
    inner class ToastCommand(val string: String) : ViewCommand<TasksFragmentView>("toast",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Integer overload of toast, kept as its own command class so its argument type survives
     * queuing.
     */
    override fun toast(id: Int) {
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.toast(id)
        }

        viewCommands.afterApply(command)
    }

    inner class Toast1Command(val id: Int) : ViewCommand<TasksFragmentView>("toast",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.toast(id)
        }
    }

    /**
     * errorLoad also has string and integer overloads, each with its own command class sharing the
     * "errorLoad" tag.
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

    inner class ErrorLoadCommand(val string: String) : ViewCommand<TasksFragmentView>("errorLoad",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.errorLoad(string)
        }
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

    inner class ErrorLoad1Command(val id: Int) : ViewCommand<TasksFragmentView>("errorLoad",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.errorLoad(id)
        }
    }

    /**
     * startLoading and stopLoading are separate one-shot commands; if both are queued while
     * detached, they replay in the order they were called, so the later one decides the final
     * loading state.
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

    inner class StartLoadingCommand : ViewCommand<TasksFragmentView>("startLoading",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.startLoading()
        }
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

    inner class StopLoadingCommand : ViewCommand<TasksFragmentView>("stopLoading",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.stopLoading()
        }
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

    inner class InitBottomBarCommand : ViewCommand<TasksFragmentView>("initBottomBar",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * The action lambda is stored in the command and handed unchanged to each view; this class
     * never invokes it itself.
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

    inner class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<TasksFragmentView>("alertDisconnected",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.alertDisconnected(action)
        }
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

    inner class AlertErrorCommand(val action: () -> Unit) : ViewCommand<TasksFragmentView>("alertError",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.alertError(action)
        }
    }

    /**
     * Message overload; AlertDisconnectedCommand, AlertDisconnected1Command and
     * AlertDisconnected2Command all carry the "alertDisconnected" tag and differ only in the
     * arguments they capture.
     */
    override fun alertDisconnected(msg: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(msg, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(msg, action)
        }

        viewCommands.afterApply(command)
    }

    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) : ViewCommand<TasksFragmentView>("alertDisconnected",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.alertDisconnected(msg, action)
        }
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

    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) : ViewCommand<TasksFragmentView>("alertDisconnected",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    /**
     * No-argument command, relayed the same way as startLoading.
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

    inner class ArgLoadCommand : ViewCommand<TasksFragmentView>("argLoad",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.argLoad()
        }
    }

    /**
     * The activity passed here travels inside the command, so a replayed delivery uses this
     * activity and uri, not the activity of the view that receives it.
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

    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<TasksFragmentView>("gotoShowImage",OneExecutionStateStrategy::class.java) {
        override fun apply(view: TasksFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}
