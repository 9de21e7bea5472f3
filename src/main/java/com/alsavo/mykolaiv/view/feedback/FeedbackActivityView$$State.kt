/*
 * Records each FeedbackActivityView call as a Moxy ViewCommand and forwards it to every attached
 * view, so a presenter can call the view whether or not one is attached. Each method builds its
 * command, passes it to viewCommands.beforeApply, and returns early if no view is attached.
 * Otherwise it invokes the same method on each view in views and then calls afterApply. The nested
 * command classes keep the call's arguments and repeat the call in apply when the queue is
 * replayed to a view that attaches later. Every command uses OneExecutionStateStrategy, so a
 * command left queued is replayed once and then dropped.
 */
package com.alsavo.mykolaiv.view.feedback

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements FeedbackActivityView itself, so the presenter calls these methods in place of a real
 * view, and MvpViewState supplies the views set and the viewCommands queue.
 */
class `FeedbackActivityView$$State` : MvpViewState<FeedbackActivityView>(), FeedbackActivityView {

    /**
     * The pattern here repeats in every method below: beforeApply must run first so the command is
     * queued even when no view is present.
     */
    override fun finishActivity() {
        val finishActivityCommand = FinishActivityCommand()
        viewCommands.beforeApply(finishActivityCommand)

        // With no view attached, the method returns before afterApply, so the command stays queued
        // and is applied once to the next view that attaches.
        if (hasNotView()) return

        // Every attached view gets the call, not just one, so each view sees the same sequence of
        // calls.
        for (view in views) {
            view.finishActivity()
        }

        // Under OneExecutionStateStrategy, afterApply removes the command that has just been
        // delivered, so a view attaching later does not run it again.
        viewCommands.afterApply(finishActivityCommand)
    }

    /**
     * Example: finishActivityWithCode(3) with no view attached queues
     * FinishActivityWithCodeCommand(3). When a view attaches, apply calls
     * view.finishActivityWithCode(3), and the command is then dropped.
     */
    override fun finishActivityWithCode(code: Int) {
        val finishActivityWithCodeCommand = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(finishActivityWithCodeCommand)

        if (hasNotView()) return

        for (view in views) {
            view.finishActivityWithCode(code)
        }

        viewCommands.afterApply(finishActivityWithCodeCommand)
    }

    /**
     * The start lambda is not run here. It is passed as is to each view, or stored in the command
     * until a view attaches, together with theme and language.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        val startSignInActivityCommand = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(startSignInActivityCommand)

        if (hasNotView()) return

        for (view in views) {
            view.startSignInActivity(start, theme, language)
        }

        viewCommands.afterApply(startSignInActivityCommand)
    }

    /**
     * The two toast overloads get separate command classes, ToastCommand and Toast1Command,
     * because each must keep a different argument type for replay.
     */
    override fun toast(message: String) {
        val toastCommand = ToastCommand(message)
        viewCommands.beforeApply(toastCommand)

        if (hasNotView()) return

        for (view in views) {
            view.toast(message)
        }

        viewCommands.afterApply(toastCommand)
    }

    override fun toast(id: Int) {
        val toastCommand = Toast1Command(id)
        viewCommands.beforeApply(toastCommand)

        if (hasNotView()) return

        for (view in views) {
            view.toast(id)
        }

        viewCommands.afterApply(toastCommand)
    }

    /**
     * errorLoad follows the same split as toast: a String message here and an Int id below, each
     * in its own command class.
     */
    override fun errorLoad(message: String) {
        val errorLoadCommand = ErrorLoadCommand(message)
        viewCommands.beforeApply(errorLoadCommand)

        if (hasNotView()) return

        for (view in views) {
            view.errorLoad(message)
        }

        viewCommands.afterApply(errorLoadCommand)
    }

    override fun errorLoad(id: Int) {
        val errorLoadCommand = ErrorLoad1Command(id)
        viewCommands.beforeApply(errorLoadCommand)

        if (hasNotView()) return

        for (view in views) {
            view.errorLoad(id)
        }

        viewCommands.afterApply(errorLoadCommand)
    }

    /**
     * startLoading and stopLoading are queued independently. If both are issued while no view is
     * attached, both replay in the order they were called.
     */
    override fun startLoading() {
        val startLoadingCommand = StartLoadingCommand()
        viewCommands.beforeApply(startLoadingCommand)

        if (hasNotView()) return

        for (view in views) {
            view.startLoading()
        }

        viewCommands.afterApply(startLoadingCommand)
    }

    override fun stopLoading() {
        val stopLoadingCommand = StopLoadingCommand()
        viewCommands.beforeApply(stopLoadingCommand)

        if (hasNotView()) return

        for (view in views) {
            view.stopLoading()
        }

        viewCommands.afterApply(stopLoadingCommand)
    }

    override fun initBottomBar() {
        val initBottomBarCommand = InitBottomBarCommand()
        viewCommands.beforeApply(initBottomBarCommand)

        if (hasNotView()) return

        for (view in views) {
            view.initBottomBar()
        }

        viewCommands.afterApply(initBottomBarCommand)
    }

    /**
     * The three alertDisconnected overloads share one tag, but each has its own command class. A
     * queued callback is kept until the command is applied.
     */
    override fun alertDisconnected(callback: () -> Unit) {
        val alertDisconnectedCommand = AlertDisconnectedCommand(callback)
        viewCommands.beforeApply(alertDisconnectedCommand)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(callback)
        }

        viewCommands.afterApply(alertDisconnectedCommand)
    }

    override fun alertError(callback: () -> Unit) {
        val alertErrorCommand = AlertErrorCommand(callback)
        viewCommands.beforeApply(alertErrorCommand)

        if (hasNotView()) return

        for (view in views) {
            view.alertError(callback)
        }

        viewCommands.afterApply(alertErrorCommand)
    }

    override fun alertDisconnected(message: String, callback: () -> Unit) {
        val alertDisconnectedCommand = AlertDisconnected1Command(message, callback)
        viewCommands.beforeApply(alertDisconnectedCommand)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(message, callback)
        }

        viewCommands.afterApply(alertDisconnectedCommand)
    }

    override fun alertDisconnected(id: Int, callback: () -> Unit) {
        val alertDisconnectedCommand = AlertDisconnected2Command(id, callback)
        viewCommands.beforeApply(alertDisconnectedCommand)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(id, callback)
        }

        viewCommands.afterApply(alertDisconnectedCommand)
    }

    /**
     * A call with no arguments still goes through the queue, so it is not lost if the view is
     * detached.
     */
    override fun argLoad() {
        val argLoadCommand = ArgLoadCommand()
        viewCommands.beforeApply(argLoadCommand)

        if (hasNotView()) return

        for (view in views) {
            view.argLoad()
        }

        viewCommands.afterApply(argLoadCommand)
    }

    /**
     * The command keeps the given activity and uri until it is applied. If no view is attached,
     * they stay referenced while the command waits in the queue.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val gotoShowImageCommand = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(gotoShowImageCommand)

        if (hasNotView()) return

        for (view in views) {
            view.gotoShowImage(activity, uri)
        }

        viewCommands.afterApply(gotoShowImageCommand)
    }

    /**
     * Replays gotoShowImage with the activity and uri captured when the call was made, not with
     * values current at replay.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) :
            ViewCommand<FeedbackActivityView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.gotoShowImage(activity, uri)
        }
    }

    /**
     * Carries no data. Replay just calls argLoad on the view.
     */
    inner class ArgLoadCommand :
            ViewCommand<FeedbackActivityView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.argLoad()
        }
    }

    /**
     * The Int-id variant of alertDisconnected, which keeps both the id and the callback for
     * replay.
     */
    inner class AlertDisconnected2Command(val id: Int, val callback: () -> Unit) :
            ViewCommand<FeedbackActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.alertDisconnected(id, callback)
        }
    }

    /**
     * The String-message variant of alertDisconnected, which keeps the message and the callback.
     */
    inner class AlertDisconnected1Command(val message: String, val callback: () -> Unit) :
            ViewCommand<FeedbackActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.alertDisconnected(message, callback)
        }
    }

    /**
     * Keeps the callback so the replayed alertError hands the view the same function.
     */
    inner class AlertErrorCommand(val callback: () -> Unit) :
            ViewCommand<FeedbackActivityView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.alertError(callback)
        }
    }

    /**
     * The callback-only variant. Its tag matches the other two alertDisconnected commands.
     */
    inner class AlertDisconnectedCommand(val callback: () -> Unit) :
            ViewCommand<FeedbackActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.alertDisconnected(callback)
        }
    }

    /**
     * Carries no data. Replay re-runs initBottomBar on the view that attaches.
     */
    inner class InitBottomBarCommand :
            ViewCommand<FeedbackActivityView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.initBottomBar()
        }
    }

    /**
     * Paired with StartLoadingCommand. Each is its own queued entry, so the view receives both
     * calls in turn.
     */
    inner class StopLoadingCommand :
            ViewCommand<FeedbackActivityView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand :
            ViewCommand<FeedbackActivityView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.startLoading()
        }
    }

    /**
     * Int-id variant of errorLoad.
     */
    inner class ErrorLoad1Command(val id: Int) :
            ViewCommand<FeedbackActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.errorLoad(id)
        }
    }

    /**
     * String variant of errorLoad. The message is kept unchanged until apply.
     */
    inner class ErrorLoadCommand(val message: String) :
            ViewCommand<FeedbackActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.errorLoad(message)
        }
    }

    /**
     * Int-id variant of toast, matching the toast(id: Int) overload.
     */
    inner class Toast1Command(val id: Int) :
            ViewCommand<FeedbackActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.toast(id)
        }
    }

    /**
     * String variant of toast.
     */
    inner class ToastCommand(val message: String) :
            ViewCommand<FeedbackActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.toast(message)
        }
    }

    /**
     * Keeps the start function, theme and language so the sign-in launch can be replayed with the
     * original arguments.
     */
    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language: String) :
            ViewCommand<FeedbackActivityView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    /**
     * Keeps the code so the replayed finish passes the same value.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) :
            ViewCommand<FeedbackActivityView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * Carries no data. A queued finish runs once on the next attached view.
     */
    inner class FinishActivityCommand :
            ViewCommand<FeedbackActivityView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FeedbackActivityView) {
            view.finishActivity()
        }
    }
}
