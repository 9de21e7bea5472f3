/*
 * Sits between a presenter and its attached path list views, turning each view call into a command
 * object that can be delivered now or held for later. Every override builds a command, registers
 * it with viewCommands.beforeApply, forwards the call to each attached view, then calls
 * afterApply. When no view is attached, the method returns right after beforeApply, so the command
 * stays queued and later runs through its apply method. All commands use
 * OneExecutionStateStrategy, so each reaches a view once and is then dropped rather than replayed
 * on later attaches.
 */
package com.alsavo.mykolaiv.view.paths

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathCategory
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so the presenter can call it like a view while views come
 * and go; views and viewCommands come from MvpViewState.
 */
class `PathListFragmentView$$State` : MvpViewState<PathListFragmentView>(),
    PathListFragmentView {
    override fun show(list: Map<PathCategory, List<Path>>) {
        // The command keeps a reference to the map, not a copy, and hands it to views as it is
        // when the command is finally applied.
        val command = ShowCommand(list)
        // beforeApply must run before the attach check, otherwise a call made while detached would
        // be lost instead of waiting in the queue for the next view.
        viewCommands.beforeApply(command)

        // Example: if show is called while the fragment is detached, ShowCommand stays queued;
        // when a view attaches, Moxy runs ShowCommand.apply on it and then removes the command.
        if (hasNotView()) {
            return
        }

        // With two views attached, each gets show once, and afterApply below runs once for the
        // pair.
        for (view in views) {
            view.show(list)
        }

        // Under OneExecutionStateStrategy this removes the command from the queue, so a later
        // reattach does not call show again.
        viewCommands.afterApply(command)
    }

    override fun finishActivity() {
        // The same add, forward and remove sequence as show is repeated in every method below;
        // only the command type and its arguments differ.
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
        // The result code is stored in the command, so a queued call still finishes with the same
        // value.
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

    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
        theme: Int,
        language: String
    ) {
        // The start callback and its theme and language arguments are kept together, so a queued
        // sign-in start later gets the values given now; this class never invokes start itself and
        // only passes it on.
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

    override fun toast(messageId: Int) {
        // String and resource-id overloads get separate command classes, ToastCommand and
        // Toast1Command, because each apply must call the matching overload; errorLoad follows the
        // same split below.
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

    override fun alertDisconnected(action: () -> Unit) {
        // The action lambda is only stored and passed along; nothing in this class runs it.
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
        // Three alertDisconnected overloads map to AlertDisconnectedCommand,
        // AlertDisconnected1Command and AlertDisconnected2Command, all tagged "alertDisconnected";
        // under this strategy the shared tag does not merge them, and each queued call is removed
        // on its own.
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

    override fun gotoShowImage(
        activity: FragmentActivity,
        uri: Uri
    ) {
        // The activity and image uri are held in the command until it reaches a view.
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
     * Command classes are inner, so each holds a reference to this state object; apply repeats the
     * call on whichever view Moxy passes in.
     */
    inner class GotoShowImageCommand(
        val activity: FragmentActivity,
        val uri: Uri
    ) :
        ViewCommand<PathListFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        /**
         * The first ViewCommand argument is the command's tag and the second is the strategy class
         * that decides how beforeApply and afterApply treat it.
         */
        override fun apply(view: PathListFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

    inner class ArgLoadCommand :
        ViewCommand<PathListFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.argLoad()
        }
    }

    /**
     * Takes a string resource id, matching the Int overload of alertDisconnected.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) :
        ViewCommand<PathListFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) :
        ViewCommand<PathListFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java)  {
        override fun apply(view: PathListFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) :
        ViewCommand<PathListFragmentView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.alertError(action)
        }
    }

    inner class AlertDisconnectedCommand(val action: () -> Unit) :
        ViewCommand<PathListFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.alertDisconnected(action)
        }
    }

    inner class InitBottomBarCommand :
        ViewCommand<PathListFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * startLoading and stopLoading are separate one-shot commands; if both are queued while
     * detached, both are applied in call order on attach.
     */
    inner class StopLoadingCommand :
        ViewCommand<PathListFragmentView>("stopLoading" , OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand :
        ViewCommand<PathListFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.startLoading()
        }
    }

    inner class ErrorLoad1Command(val id: Int) :
        ViewCommand<PathListFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) :
        ViewCommand<PathListFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.errorLoad(string)
        }
    }

    inner class Toast1Command(val id: Int) :
        ViewCommand<PathListFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(val string: String) :
        ViewCommand<PathListFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.toast(string)
        }
    }



    /**
     * Stores the three sign-in arguments in the same order the view method takes them.
     */
    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme:Int, val language: String) :
        ViewCommand<PathListFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class FinishActivityWithCodeCommand(val code: Int) :
        ViewCommand<PathListFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class FinishActivityCommand :
        ViewCommand<PathListFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.finishActivity()
        }
    }



    /**
     * ShowCommand is the only command for the method declared by PathListFragmentView itself; the
     * others cover methods inherited from BaseMvpView.
     */
    inner class ShowCommand(val list: Map<PathCategory, List<Path>>) :
        ViewCommand<PathListFragmentView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathListFragmentView) {
            view.show(list)
        }
    }
}
