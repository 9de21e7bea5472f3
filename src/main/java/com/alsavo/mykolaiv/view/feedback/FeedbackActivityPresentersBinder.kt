/*
 * Tells Moxy how to fill FeedbackActivity's presenter field. It lists one field binder named
 * "presenter", which creates a new FeedbackActivityPresenter when Moxy needs one and assigns the
 * supplied presenter back onto the activity. The cast in bind throws if a different presenter type
 * arrives.
 */
package com.alsavo.mykolaiv.view.feedback

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FeedbackActivity$$PresentersBinder` : moxy.PresenterBinder<FeedbackActivity>() {

    override fun getPresenterFields(): List<moxy.presenter.PresenterField<in FeedbackActivity>> {
        return arrayListOf<moxy.presenter.PresenterField<in FeedbackActivity>>(
                PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<FeedbackActivity>("presenter", null, FeedbackActivityPresenter::class.java) {

        override fun bind(target: FeedbackActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FeedbackActivityPresenter
        }

        override fun providePresenter(delegated: FeedbackActivity): MvpPresenter<*> {
            return FeedbackActivityPresenter()
        }
    }
}
