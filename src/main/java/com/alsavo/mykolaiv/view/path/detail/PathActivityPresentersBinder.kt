/*
 * Tells Moxy that PathActivity has one presenter field, named presenter, and explains how to
 * create that presenter and assign it.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathActivity$$PresentersBinder`: moxy.PresenterBinder<PathActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PathActivity>> {
        return mutableListOf(
                PresenterBinder()
        )
    }

    /**
     * The field has a null tag; providePresenter builds a new presenter with no arguments, and
     * bind casts it before storing it in the activity.
     */
    inner class PresenterBinder : PresenterField<PathActivity>("presenter",
            null,
            PathActivityPresenter::class.java) {

        override fun bind(activity: PathActivity, presenter: MvpPresenter<*>) {
            activity.presenter = presenter as PathActivityPresenter
        }

        override fun providePresenter(activity: PathActivity): MvpPresenter<*> {
            return PathActivityPresenter()
        }
    }
}
