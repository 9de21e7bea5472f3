/*
 * Stands between a presenter and its TaskStatisticsFragmentView instances: each call is wrapped in
 * a command object, handed to Moxy's command queue, forwarded to every attached view, and then
 * released. The class implements the same interface as the view, so a presenter calls it as if it
 * were the view. Every command uses OneExecutionStateStrategy, which queues the command in
 * beforeApply and drops it in afterApply. When no view is attached a method returns before
 * afterApply, so the command stays queued and MvpViewState replays it through the command's apply
 * once a view attaches; after that one delivery it is gone and is not repeated on later
 * re-attachment.
 */
package com.alsavo.mykolaiv.view.task.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.MyPath
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Each override follows the same order: build the command, beforeApply, return if no view, loop
 * over views, afterApply. The loop covers every currently attached view, so two attached fragments
 * both receive the call.
 */
class `TaskStatisticsFragmentView$$State` : MvpViewState<TaskStatisticsFragmentView>(),
    TaskStatisticsFragmentView {
    override fun show(myPath: MyPath) {
        // The command keeps the same myPath reference it was given, so a replay delivers that
        // object in whatever state it has at replay time.
        val command = ShowCommand(myPath)
        // beforeApply must come before the hasNotView check, because it is what puts the command
        // in the queue; a call made while the fragment is detached is therefore not lost.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which keeps the command queued: show(path) while
        // detached is stored, and on the next attach MvpViewState runs ShowCommand.apply once and
        // then drops it.
        if (hasNotView()) return
        for (view in views)
            view.show(myPath)

        // afterApply removes the command after live delivery, so a view that attaches later does
        // not see show a second time.
        viewCommands.afterApply(command)
    }

    /**
     * Distance is forwarded unchanged as whole meters in an Int; no rounding or unit conversion
     * happens here.
     */
    override fun showDistanceTraveled(meters: Int) {
        val command = ShowDistanceTraveledCommand(meters)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.showDistanceTraveled(meters)

        viewCommands.afterApply(command)
    }

    /**
     * millis is forwarded unchanged; no formatting into hours or minutes happens in this class.
     */
    override fun showTimeTraveled(millis: Long) {
        val command = ShowTimeTraveledCommand(millis)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.showTimeTraveled(millis)

        viewCommands.afterApply(command)
    }

    override fun shareStatistics(title: String, timeTraveled: Long, distanceTraveled: Int) {
        // All three values are captured together at call time, so a delayed share uses the title,
        // time and distance from the moment of the call, not newer ones.
        val command = ShareStatisticsCommand(title, timeTraveled, distanceTraveled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.shareStatistics(title, timeTraveled, distanceTraveled)

        viewCommands.afterApply(command)
    }

    /**
     * The three tracking-state setters are separate commands and none replaces another in the
     * queue; if several are issued while detached, all of them replay in call order on attach, so
     * the last one called decides the final look.
     */
    override fun setTrackingState() {
        val command = SetTrackingStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.setTrackingState()

        viewCommands.afterApply(command)
    }

    override fun setCanTrackingState() {
        val command = SetCanTrackingStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.setCanTrackingState()

        viewCommands.afterApply(command)
    }

    /**
     * Same pattern as the other two setters; it carries no data, only the fact that it was called.
     */
    override fun setOtherTrackingState() {
        val command = SetOtherTrackingStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.setOtherTrackingState()

        viewCommands.afterApply(command)
    }

    /**
     * Start and stop are one-off commands; if both are issued while no view is attached, both stay
     * queued and replay in call order, for example start then stop.
     */
    override fun startTrackingService() {
        val command = StartTrackingServiceCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.startTrackingService()

        viewCommands.afterApply(command)
    }

    override fun stopTrackingService() {
        val command = StopTrackingServiceCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.stopTrackingService()

        viewCommands.afterApply(command)
    }

    /**
     * The overrides from here down come from BaseMvpView and use the same queue, deliver and
     * release order.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.finishActivity()

        viewCommands.afterApply(command)
    }

    override fun finishActivityWithCode(code: Int) {
        // code is stored in the command so a delayed delivery finishes with the value given at
        // call time.
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.finishActivityWithCode(code)

        viewCommands.afterApply(command)
    }

    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
        theme: Int,
        language: String
    ) {
        // start is kept as a function value and is only invoked by the view, never by this class;
        // theme and language are passed along with it unchanged.
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.startSignInActivity(start, theme, language)

        viewCommands.afterApply(command)
    }

    override fun toast(string: String) {
        // toast has a String and an Int overload; each gets its own command class, ToastCommand
        // and Toast1Command, so a replayed command calls the matching overload.
        val command = ToastCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.toast(string)

        viewCommands.afterApply(command)
    }

    override fun toast(id: Int) {
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.toast(id)

        viewCommands.afterApply(command)
    }

    override fun errorLoad(string: String) {
        // errorLoad mirrors toast: ErrorLoadCommand for the text and ErrorLoad1Command for the
        // Int, each replaying its own overload.
        val command = ErrorLoadCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.errorLoad(string)

        viewCommands.afterApply(command)
    }

    override fun errorLoad(id: Int) {
        val command = ErrorLoad1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.errorLoad(id)

        viewCommands.afterApply(command)
    }

    /**
     * startLoading and stopLoading queue independently; a pair issued while detached replays both
     * in order, so the view ends in the state of the later call.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.startLoading()

        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.stopLoading()

        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        // Takes no arguments, so the command carries no data and replays identically.
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.initBottomBar()

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(action: () -> Unit) {
        // action is the callback the view receives with the alert; this class only holds it while
        // the command waits in the queue.
        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.alertDisconnected(action)

        viewCommands.afterApply(command)
    }

    override fun alertError(action: () -> Unit) {
        // Like alertDisconnected, the callback is stored and handed to the view, not run here.
        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.alertError(action)

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msg: String, action: () -> Unit) {
        // Third alertDisconnected overload family: the no-argument, String and Int variants map to
        // AlertDisconnectedCommand, AlertDisconnected1Command and AlertDisconnected2Command
        // respectively.
        val command = AlertDisconnected1Command(msg, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.alertDisconnected(msg, action)

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(id: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(id, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.alertDisconnected(id, action)

        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        // No payload; replays as a plain call.
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.argLoad()

        viewCommands.afterApply(command)
    }

    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        // The activity and uri are held by the queued command until delivered, then passed to each
        // view exactly as given at call time.
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        for (view in views)
            view.gotoShowImage(activity, uri)

        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the tag, set to the interface method name; apply is what
     * MvpViewState invokes when replaying a queued command to a newly attached view. Declared
     * inner, so each command instance belongs to one state object.
     */
    inner class ShowCommand(val myPath: MyPath) :
        ViewCommand<TaskStatisticsFragmentView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.show(myPath)
        }
    }

    inner class ShowDistanceTraveledCommand(val meters: Int) :
        ViewCommand<TaskStatisticsFragmentView>(
            "showDistanceTraveled",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Replays with the meters value captured when the command was built.
         */
        override fun apply(view: TaskStatisticsFragmentView) {
            view.showDistanceTraveled(meters)
        }
    }

    inner class ShowTimeTraveledCommand(val millis: Long) :
        ViewCommand<TaskStatisticsFragmentView>(
            "showTimeTraveled",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.showTimeTraveled(millis)
        }
    }

    inner class ShareStatisticsCommand(
        val title: String,
        val timeTraveled: Long,
        val distanceTraveled: Int
    ) : ViewCommand<TaskStatisticsFragmentView>(
        "shareStatistics",
        OneExecutionStateStrategy::class.java
    ) {
        /**
         * Passes the three stored values in the same order as shareStatistics expects: title,
         * time, distance.
         */
        override fun apply(view: TaskStatisticsFragmentView) {
            view.shareStatistics(title, timeTraveled, distanceTraveled)
        }
    }

    inner class SetTrackingStateCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "setTrackingState",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * The tracking-state commands carry no fields; apply only calls the matching setter.
         */
        override fun apply(view: TaskStatisticsFragmentView) {
            view.setTrackingState()
        }
    }

    inner class SetCanTrackingStateCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "setCanTrackingState",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.setCanTrackingState()
        }
    }

    inner class SetOtherTrackingStateCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "setOtherTrackingState",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.setOtherTrackingState()
        }
    }

    inner class StartTrackingServiceCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "startTrackingService",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Replaying this on attach is what lets a start request made while detached still reach
         * the view.
         */
        override fun apply(view: TaskStatisticsFragmentView) {
            view.startTrackingService()
        }
    }

    inner class StopTrackingServiceCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "stopTrackingService",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.stopTrackingService()
        }
    }

    inner class FinishActivityCommand :
        ViewCommand<TaskStatisticsFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.finishActivity()
        }
    }

    inner class FinishActivityWithCodeCommand(val code: Int) :
        ViewCommand<TaskStatisticsFragmentView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            // Uses the code captured at construction, not any later value.
            view.finishActivityWithCode(code)
        }
    }

    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language: String
    ) : ViewCommand<TaskStatisticsFragmentView>(
        "startSignInActivity",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            // Hands back the stored function, theme and language together so the view sees the
            // same triple the presenter sent.
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class ToastCommand(val string: String) :
        ViewCommand<TaskStatisticsFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Shares the tag "toast" with ToastCommand; the two are told apart by class, and this apply
     * calls the Int overload.
     */
    inner class Toast1Command(val id: Int) :
        ViewCommand<TaskStatisticsFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.toast(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) :
        ViewCommand<TaskStatisticsFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.errorLoad(string)
        }
    }

    /**
     * Shares the tag "errorLoad" with ErrorLoadCommand; this one replays the Int overload.
     */
    inner class ErrorLoad1Command(val id: Int) :
        ViewCommand<TaskStatisticsFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class StartLoadingCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "startLoading",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.startLoading()
        }
    }

    inner class StopLoadingCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "stopLoading",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand :
        ViewCommand<TaskStatisticsFragmentView>(
            "initBottomBar",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.initBottomBar()
        }
    }

    inner class AlertDisconnectedCommand(val action: () -> Unit) :
        ViewCommand<TaskStatisticsFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            // Passes the stored callback on unchanged; it is not invoked here.
            view.alertDisconnected(action)
        }
    }

    inner class AlertErrorCommand(val action: () -> Unit) :
        ViewCommand<TaskStatisticsFragmentView>(
            "alertError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.alertError(action)
        }
    }

    /**
     * Shares the tag "alertDisconnected" with the other two variants; this apply calls the
     * overload taking a message and a callback.
     */
    inner class AlertDisconnected1Command(val msg: String, val action: () -> Unit) :
        ViewCommand<TaskStatisticsFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.alertDisconnected(msg, action)
        }
    }

    /**
     * The Int variant of the same tag; apply calls the overload taking an id and a callback.
     */
    inner class AlertDisconnected2Command(val id: Int, val action: () -> Unit) :
        ViewCommand<TaskStatisticsFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.alertDisconnected(id, action)
        }
    }

    inner class ArgLoadCommand :
        ViewCommand<TaskStatisticsFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            // No fields, so apply is a plain forwarding call.
            view.argLoad()
        }
    }

    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) :
        ViewCommand<TaskStatisticsFragmentView>(
            "gotoShowImage",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * apply passes the stored activity to gotoShowImage, not any activity belonging to the
         * view receiving the replay.
         */
        override fun apply(view: TaskStatisticsFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}
