/*
 * Stands between a presenter and its BaseMvpView implementations. Each view method is wrapped in a
 * ViewCommand subclass that keeps the call's arguments. The command is registered with the command
 * queue and forwarded to every attached view, then reported as applied. Under the one-execution
 * strategy, beforeApply queues the command and afterApply removes it. A call made while no view is
 * attached therefore stays queued, and apply replays it once when a view attaches. Overloads get
 * separate command classes that share one tag string.
 */
package com.alsavo.mykolaiv.base

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BaseMvpView$$State` : MvpViewState<BaseMvpView>(), BaseMvpView {

    /**
     * Carries no arguments; apply repeats finishActivity on whichever view it is replayed to.
     */
    inner class FinishActivityCommand : ViewCommand<BaseMvpView>("finishActivity",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.finishActivity()
        }
    }

    /**
     * The command is queued first so that, when hasNotView returns early, the call survives for
     * replay; otherwise it runs on each attached view and afterApply drops it, so it does not run
     * a second time.
     */
    override fun finishActivity() {

        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // This local iterator shadows the viewCommands queue property, which is why the queue is
        // reached through this.viewCommands below.
        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().finishActivity()
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Keeps code so a replay passes the same value; a call with 5 made while detached later
     * finishes the attached activity with result 5.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<BaseMvpView>("finishActivityWithCode",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.finishActivityWithCode(code)
        }
    }

    override fun finishActivityWithCode(code: Int) {

        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().finishActivityWithCode(code)
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Holds the launcher lambda together with theme and language, so a replay calls the same
     * lambda with the values first given.
     */
    inner class StartSignInActivityCommand(val start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit, val theme: Int, val language: String) : ViewCommand<BaseMvpView>("startSignInActivity",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.startSignInActivity(start, theme, language)
        }
    }

override fun startSignInActivity(start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit, theme: Int, language:String) {

    // Follows the same queue, forward and release order as finishActivity.
    val command = StartSignInActivityCommand(start, theme, language)
    viewCommands.beforeApply(command)

    if (hasNotView()) {
        return
    }

    val viewCommands = views.iterator()
    while (viewCommands.hasNext()) {
        viewCommands.next().startSignInActivity(start, theme, language)
    }

    this.viewCommands.afterApply(command)

}




    /**
     * Shares the "toast" tag with Toast1Command; the two are told apart by class, one keeping the
     * text and the other the resource id.
     */
    inner class ToastCommand(val string: String) : ViewCommand<BaseMvpView>("toast",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.toast(string)
        }
    }

    override fun toast(string: String) {

        val command = ToastCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().toast(string)
        }

        this.viewCommands.afterApply(command)

    }

    inner class Toast1Command(val id: Int) : ViewCommand<BaseMvpView>("toast",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.toast(id)
        }
    }

    /**
     * Forwards the id unchanged; each view resolves it against its own host activity.
     */
    override fun toast(id: Int) {

        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().toast(id)
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Shares the "errorLoad" tag with ErrorLoad1Command; each view builds the final message itself
     * when the command is applied.
     */
    inner class ErrorLoadCommand(val string: String) : ViewCommand<BaseMvpView>("errorLoad",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.errorLoad(string)
        }
    }

    override fun errorLoad(string: String) {

        val command = ErrorLoadCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().errorLoad(string)
        }

        this.viewCommands.afterApply(command)

    }

    inner class ErrorLoad1Command(val id: Int) : ViewCommand<BaseMvpView>("errorLoad",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.errorLoad(id)
        }
    }

    /**
     * The resource id is resolved and lowercased only inside the view, so a replayed call uses the
     * host activity present at replay time.
     */
    override fun errorLoad(id: Int) {

        val command = ErrorLoad1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().errorLoad(id)
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * A start and a stop made while detached are both queued and replayed in the order queued, so
     * the view ends with loading stopped.
     */
    inner class StartLoadingCommand : ViewCommand<BaseMvpView>("startLoading",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.startLoading()
        }
    }

    override fun startLoading() {

        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().startLoading()
        }

        this.viewCommands.afterApply(command)

    }

    inner class StopLoadingCommand : ViewCommand<BaseMvpView>("stopLoading",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.stopLoading()
        }
    }

    /**
     * Also reached from the view's own gotoShowImage callbacks only when they call this object;
     * those callbacks call the view directly.
     */
    override fun stopLoading() {

        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().stopLoading()
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * The view's default initBottomBar is empty, so replaying this does nothing unless the view
     * overrides it.
     */
    inner class InitBottomBarCommand : ViewCommand<BaseMvpView>("initBottomBar",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.initBottomBar()
        }
    }

    override fun initBottomBar() {

        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().initBottomBar()
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Keeps the action lambda so a replayed alert can still run it when the user responds.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<BaseMvpView>("alertDisconnected",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.alertDisconnected(action)
        }
    }

    override fun alertDisconnected(action: () -> Unit) {

        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().alertDisconnected(action)
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Same shape as AlertDisconnectedCommand; the view's default alertError is empty, so action
     * runs only if the view overrides it.
     */
    inner class AlertErrorCommand(val action: () -> Unit) : ViewCommand<BaseMvpView>("alertError",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.alertError(action)
        }
    }

    override fun alertError(action: () -> Unit) {

        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().alertError(action)
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Tagged "alertDisconnected" like the other two variants; this one carries a message string
     * along with the action.
     */
    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) : ViewCommand<BaseMvpView>("alertDisconnected",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.alertDisconnected(msg, action)
        }
    }

    override fun alertDisconnected(msg: String, action: () -> Unit) {

        val command = AlertDisconnected1Command(msg, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().alertDisconnected(msg, action)
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Carries a resource id instead of a string; the view decides how the id becomes text.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) : ViewCommand<BaseMvpView>("alertDisconnected",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.alertDisconnected(id, action)
        }
    }

    override fun alertDisconnected(id: Int, action: () -> Unit) {

        val command = AlertDisconnected2Command(id, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().alertDisconnected(id, action)
        }

        this.viewCommands.afterApply(command)

    }

    inner class ArgLoadCommand : ViewCommand<BaseMvpView>("argLoad",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.argLoad()
        }
    }

    /**
     * Takes no arguments, so the queued command only records that argLoad was requested.
     */
    override fun argLoad() {

        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().argLoad()
        }

        this.viewCommands.afterApply(command)

    }

    /**
     * Keeps the FragmentActivity and the uri in the command until it is applied and dropped from
     * the queue.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<BaseMvpView>("gotoShowImage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseMvpView) {
            view.gotoShowImage(activity, uri)
        }
    }

    /**
     * Forwarding runs each view's gotoShowImage, whose Glide callbacks call that view's
     * startLoading and stopLoading directly rather than these queued overrides.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {

        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        val viewCommands = views.iterator()
        while (viewCommands.hasNext()) {
            viewCommands.next().gotoShowImage(activity, uri)
        }

        this.viewCommands.afterApply(command)

    }

}
