/*
 * Routes every view command of the path map screen through one state object. Each call wraps its
 * arguments in a command, records it in viewCommands, forwards it to each attached view, and then
 * lets the strategy settle it. Every command here uses the one-execution strategy. Under Moxy this
 * means a call made with no view attached waits in the queue, is replayed through apply to the
 * next view that attaches, and is then dropped. The nested command classes only hold arguments for
 * that replay.
 */
package com.alsavo.mykolaiv.view.path.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface, so presenters can call it as if it were the view. It also extends
 * MvpViewState, which supplies views, viewCommands and hasNotView.
 */
class `PathMapFragmentView$$State` : MvpViewState<PathMapFragmentView>(), PathMapFragmentView {

    override fun showPath(path: Path) {
        val command = ShowPathCommand(path)
        // beforeApply must run before the early return below. Otherwise a path sent while no view
        // is attached would be lost rather than queued for the next view.
        viewCommands.beforeApply(command)

        // With no attached view the method stops here, so afterApply is skipped and the command
        // stays pending.
        if (hasNotView()) return

        // Every attached view gets the same Path instance. With two views attached, showPath runs
        // twice, once per view.
        for (view in views) {
            view.showPath(path)
        }

        // Runs only after delivery, so the one-execution strategy can remove the command and a
        // view that attaches later does not get the path again.
        viewCommands.afterApply(command)
    }

    /**
     * Uses the same record, deliver and settle order as showPath. An empty list is queued and
     * delivered like any other, since nothing here looks at its contents.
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

    /**
     * This override and those below implement members that PathMapFragmentView inherits from
     * BaseMvpView, and they follow the same sequence.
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
     * The start function is stored and later called by the view, not here. A queued command keeps
     * the function, theme and language until a view receives it.
     */
    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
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

    override fun toast(message: String) {
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.toast(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each overload of toast, errorLoad and alertDisconnected gets its own command class, so the
     * replayed call keeps the argument type. An Int goes through Toast1Command and a String
     * through ToastCommand.
     */
    override fun toast(res: Int) {
        val command = Toast1Command(res)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.toast(res)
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

    override fun errorLoad(res: Int) {
        val command = ErrorLoad1Command(res)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.errorLoad(res)
        }

        viewCommands.afterApply(command)
    }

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
     * The command holds the callback, so a replay to a later view still runs the closure captured
     * at the original call.
     */
    override fun alertDisconnected(callback: () -> Unit) {
        val command = AlertDisconnectedCommand(callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(callback)
        }

        viewCommands.afterApply(command)
    }

    override fun alertError(callback: () -> Unit) {
        val command = AlertErrorCommand(callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertError(callback)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msg: String, callback: () -> Unit) {
        val command = AlertDisconnected1Command(msg, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(msg, callback)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msgRes: Int, callback: () -> Unit) {
        val command = AlertDisconnected2Command(msgRes, callback)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.alertDisconnected(msgRes, callback)
        }

        viewCommands.afterApply(command)
    }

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
     * The caller passes in the activity rather than the view supplying it. A pending command holds
     * that reference until it is applied.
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
     * Each nested command is inner, so it also keeps a reference to this state object. Its fields
     * are exactly the arguments to replay.
     */
    inner class GotoShowImageCommand(
        val activity: FragmentActivity,
        val uri: Uri,
    ) : ViewCommand<PathMapFragmentView>(
        "gotoShowImage",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * The view state calls apply to replay a queued command to a newly attached view. It
         * repeats the original call with the stored values.
         */
        override fun apply(view: PathMapFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

    inner class ArgLoadCommand : ViewCommand<PathMapFragmentView>(
        "argLoad",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.argLoad()
        }
    }

    /**
     * Passing id and action in the same order as the view method matters, since apply replays
     * exactly these values.
     */
    inner class AlertDisconnected2Command(
        val id: Int,
        val action: () -> Unit
    ) : ViewCommand<PathMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    /**
     * Shares the tag "alertDisconnected" with the other two alertDisconnected commands. Only the
     * class and its apply decide which overload is replayed.
     */
    inner class AlertDisconnected1Command(
        val msg: String,
        val action: () -> Unit
    ) : ViewCommand<PathMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    /**
     * Stores only the callback. The tag "alertError" belongs to this one command, unlike the
     * overloaded names.
     */
    inner class AlertErrorCommand(
        val action: () -> Unit
    ) : ViewCommand<PathMapFragmentView>(
        "alertError",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.alertError(action)
        }
    }

    inner class AlertDisconnectedCommand(
        val action: () -> Unit
    ) : ViewCommand<PathMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.alertDisconnected(action)
        }
    }

    inner class InitBottomBarCommand : ViewCommand<PathMapFragmentView>(
        "initBottomBar",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand : ViewCommand<PathMapFragmentView>(
        "stopLoading",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand : ViewCommand<PathMapFragmentView>(
        "startLoading",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.startLoading()
        }
    }

    /**
     * Stores the Int argument of errorLoad under the name id. ErrorLoadCommand covers the String
     * overload and shares the errorLoad tag.
     */
    inner class ErrorLoad1Command(
        val id: Int
    ) : ViewCommand<PathMapFragmentView>(
        "errorLoad",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class ErrorLoadCommand(
        val string: String
    ) : ViewCommand<PathMapFragmentView>(
        "errorLoad",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.errorLoad(string)
        }
    }

    inner class Toast1Command(
        val id: Int
    ) : ViewCommand<PathMapFragmentView>(
        "toast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(
        val string: String
    ) : ViewCommand<PathMapFragmentView>(
        "toast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Replays all three arguments in their original order, so the view gets the same start
     * function, theme and language as the first call.
     */
    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit,
        val theme: Int,
        val language: String,
    ) : ViewCommand<PathMapFragmentView>(
        "startSignInActivity",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    /**
     * The code is replayed unchanged. Nothing here checks its value, so zero or negative codes
     * pass through as given.
     */
    inner class FinishActivityWithCodeCommand(
        val code: Int
    ) : ViewCommand<PathMapFragmentView>(
        "finishActivityWithCode",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class FinishActivityCommand : ViewCommand<PathMapFragmentView>(
        "finishActivity",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * Holds the very list reference given to showPlaces. If the caller changes that list before a
     * delayed replay, the view sees the changed contents.
     */
    inner class ShowPlacesCommand(
        val places: List<Place>
    ) : ViewCommand<PathMapFragmentView>(
        "showPlaces",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.showPlaces(places)
        }
    }

    /**
     * Pairs with showPath above. A new view method needs both an override and a command class like
     * this one for replay to work.
     */
    inner class ShowPathCommand(
        val path: Path
    ) : ViewCommand<PathMapFragmentView>(
        "showPath",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMapFragmentView) {
            view.showPath(path)
        }
    }

}
