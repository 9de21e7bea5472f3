/*
 * Gives Moxy the presenter field of SplashActivity. The one PresenterField, named "presenter", has
 * Moxy create a new SplashActivityPresenter through providePresenter and then store it in the
 * activity through bind.
 */
package com.alsavo.mykolaiv.view.splash

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Binds the @InjectPresenter field of SplashActivity; Moxy finds this class by its name.
class `SplashActivity$$PresentersBinder` : moxy.PresenterBinder<SplashActivity>() {

    override fun getPresenterFields(): List<PresenterField<in SplashActivity>> {
        // The capacity of 1 matches the single field added below.
        val presenters = ArrayList<PresenterField<in SplashActivity>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<SplashActivity>("presenter", null, SplashActivityPresenter::class.java) {

        override fun bind(activity: SplashActivity, presenter: MvpPresenter<*>) {
            // The cast assumes the instance given here is a SplashActivityPresenter, like the one
            // providePresenter builds.
            activity.presenter = presenter as SplashActivityPresenter
        }

        override fun providePresenter(activity: SplashActivity): MvpPresenter<*> {
            return SplashActivityPresenter()
        }
    }
}
