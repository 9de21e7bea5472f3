/*
 * Sends the feedback form to the server off the main thread and reports the outcome through the
 * Moxy view state. Sending first defers to catchDisconnected, which receives a retry of the same
 * call, and stops if that returns true. The code then maps the type, shows loading, and lets the
 * response code choose between a toast that closes the screen, a validation toast, or a retry
 * alert.
 */
package com.alsavo.mykolaiv.view.feedback

import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class FeedbackActivityPresenter: BasePresenter<FeedbackActivityView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun send(typeIndex: Int, replyTo: String, message: String){
        if (catchDisconnected { send(typeIndex, replyTo, message) }) return

        // Spinner position to the feedback type sent to the server
        val stringType = when(typeIndex){
            0 -> "question"
            1 -> "technical"
            2 -> "suggestion"
            else -> "other"
        }

        // The example mapping: position 3, or any out-of-range value such as -1, becomes "other".
        viewState.startLoading()
        val disposable = dataManager.saveFeedback(stringType, replyTo, message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Loading is hidden before branching, so every response code clears it.
                viewState.stopLoading()
                // Any code other than 200 or 422 is treated like a failure and offers the same
                // retry.
                when (it.code()) {
                    200 -> {
                        viewState.toast(R.string.m_feedback_sent_successfully)
                        viewState.finishActivity()
                    }
                    422 -> viewState.toast(R.string.m_incorrectly_filled_fields)
                    else -> viewState.alertDisconnected(R.string.m_could_not_save_feedback){ send(typeIndex, replyTo, message) }
                }
            }) {
                // This path handles errors raised by the request itself, as opposed to non-success
                // response codes. It also offers a retry alert.
                onError(it)
                viewState.alertDisconnected(R.string.m_could_not_save_feedback){ send(typeIndex, replyTo, message) }
            }
        // The subscription is handed to BasePresenter so it can be tracked for disposal.
        add(disposable)
    }

}
