/*
 * Stands between a presenter and any attached place-detail views by turning each view call into a
 * Moxy command object. Every call builds a command, registers it with the shared viewCommands
 * queue, forwards the same call to each attached view, and then lets the queue drop it. When no
 * view is attached, the forwarding and the drop are both skipped, so the command waits in the
 * queue for a view to attach. Each command class holds only the arguments of one call and repeats
 * that call in apply.
 */
package com.alsavo.mykolaiv.view.place.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.mykolaiv.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself so a presenter can call it like a view; views holds
 * whichever views are attached at the moment of the call.
 */
class `PlaceActivityView$$State` : MvpViewState<PlaceActivityView>(), PlaceActivityView {


    /**
     * Keeps the activity and uri from one gotoShowImage call; both stay referenced for as long as
     * the command sits in the queue.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity,
                                 val uri: Uri) : ViewCommand<PlaceActivityView>("gotoShowImage",
            OneExecutionStateStrategy::class.java) {


        /**
         * Runs when the queue replays the command on a view that attached later, repeating the
         * original call with the saved arguments.
         */
        override fun apply(view: PlaceActivityView) {
            view.gotoShowImage(activity,uri)
        }

    }

    override fun gotoShowImage(activity: FragmentActivity,
                               uri: Uri) {
        // The command is built first so that this same object is both added to the queue here and
        // handed to afterApply below.
        val command = GotoShowImageCommand(activity,
                uri)
        // With the one-execution strategy this appends the command to the end of the queue before
        // any view sees it.
        viewCommands.beforeApply(command)

        // No view attached: return with the command still queued, because afterApply is never
        // reached; it runs when a view attaches.
        if (hasNotView()) {
            return
        }

        // Calls each attached view directly rather than through apply; with two views attached,
        // the call is made twice, once per view.
        for (view in views) {
            view.gotoShowImage(activity,
                    uri)
        }

        // Lets the strategy take the command back out of the queue, since every attached view has
        // already run it, so a later attach does not repeat it.
        viewCommands.afterApply(command)
    }








    /**
     * Carries no arguments, yet every argLoad call creates a fresh instance, so two calls made
     * while detached become two separate queue entries.
     */
    inner class ArgLoadCommand : ViewCommand<PlaceActivityView>("argLoad", OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.argLoad()
        }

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
     * Int-id overload of alertDisconnected; it uses the same alertDisconnected tag as the other
     * two overloads, so only the command class tells them apart.
     */
    inner class AlertDisconnected2Command(val id: Int,
                                          val action: () -> Unit) : ViewCommand<PlaceActivityView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.alertDisconnected(id,
                    action)
        }

    }

    override fun alertDisconnected(id: Int,
                                   action: () -> Unit) {
        // The action lambda is stored unchanged; anything it captures stays reachable while the
        // command waits in the queue.
        val command = AlertDisconnected2Command(id,
                action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(id,
                    action)
        }

        viewCommands.afterApply(command)
    }








    /**
     * Message-text overload of alertDisconnected, replayed with the same msg and action it was
     * created with.
     */
    inner class AlertDisconnected1Command(val msg: String,
                                          val action: () -> Unit) : ViewCommand<PlaceActivityView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.alertDisconnected(msg,
                    action)
        }

    }

    override fun alertDisconnected(msg: String,
                                   action: () -> Unit) {
        val command = AlertDisconnected1Command(msg,
                action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.alertDisconnected(msg, action)
        }

        viewCommands.afterApply(command)
    }








    /**
     * This class never invokes action itself; it only hands the callback to the view, which
     * decides when to run it.
     */
    inner class AlertErrorCommand(val action: () -> Unit) : ViewCommand<PlaceActivityView>("alertError",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.alertError(action)
        }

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








    /**
     * Overload with only a callback, the third command under the alertDisconnected tag.
     */
    inner class AlertDisconnectedCommand(val action: () -> Unit) : ViewCommand<PlaceActivityView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.alertDisconnected(action)
        }

    }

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








    /**
     * Queued like the others, so an initBottomBar call made before any view attaches still reaches
     * the first view that does.
     */
    inner class InitBottomBarCommand : ViewCommand<PlaceActivityView>("initBottomBar",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.initBottomBar()
        }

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
     * startLoading and stopLoading are separate commands; if startLoading then stopLoading are
     * called while detached, the queue holds Start then Stop and a new view gets them in that
     * order.
     */
    inner class StopLoadingCommand : ViewCommand<PlaceActivityView>("stopLoading",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.stopLoading()
        }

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








    inner class StartLoadingCommand : ViewCommand<PlaceActivityView>("startLoading",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.startLoading()
        }

    }

    /**
     * Each call adds its own entry, so repeated startLoading calls while detached are all
     * replayed, not merged into one.
     */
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
     * Int overload of errorLoad; it and ErrorLoadCommand share the errorLoad tag and differ only
     * in the argument they store.
     */
    inner class ErrorLoad1Command(val id: Int) : ViewCommand<PlaceActivityView>("errorLoad",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.errorLoad(id)
        }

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
     * Stores the text in a field named string; apply passes it back as the message argument of
     * errorLoad.
     */
    inner class ErrorLoadCommand(val string: String) : ViewCommand<PlaceActivityView>("errorLoad",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.errorLoad(string)
        }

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








    /**
     * Int overload of toast, kept separate from the String overload below even though both use the
     * toast tag.
     */
    inner class Toast1Command(val id: Int) : ViewCommand<PlaceActivityView>("toast",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.toast(id)
        }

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
     * Holds the toast text until a view applies it; if nothing is attached, the toast is shown
     * only after the next attach.
     */
    inner class ToastCommand(val string: String) : ViewCommand<PlaceActivityView>("toast",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.toast(string)
        }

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
     * Holds a launcher lambda together with its theme and language values; this class only
     * forwards all three and never calls start itself.
     */
    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language: String) : ViewCommand<PlaceActivityView>("startSignInActivity",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.startSignInActivity(start, theme, language)
        }

    }

    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        // All three arguments are captured together, so a replay passes the same theme and
        // language that the original call used.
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
     * The code is forwarded unchanged to every attached view.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<PlaceActivityView>("finishActivityWithCode",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.finishActivityWithCode(code)
        }

    }

    /**
     * If this is called while no view is attached, the finish request waits in the queue and is
     * applied as soon as a view attaches.
     */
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
     * Argument-free finish; like FinishActivityWithCodeCommand, it is removed after one delivery.
     */
    inner class FinishActivityCommand : ViewCommand<PlaceActivityView>("finishActivity",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.finishActivity()
        }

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
     * The only command for a method declared directly in PlaceActivityView; the others implement
     * members the interface inherits from BaseMvpView.
     */
    inner class ShowCommand(val placeEntity: Place) : ViewCommand<PlaceActivityView>("show",
            OneExecutionStateStrategy::class.java) {


        override fun apply(view: PlaceActivityView) {
            view.show(placeEntity)
        }

    }

    override fun show(placeEntity: Place) {
        // The command holds the same Place reference that was passed in, so changes made to that
        // object before a replay are what the view receives.
        val command = ShowCommand(placeEntity)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.show(placeEntity)
        }

        // After this call, a view that attaches later will not receive this Place again; the
        // presenter must call show again for it.
        viewCommands.afterApply(command)
    }
}
