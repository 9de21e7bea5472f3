/*
 * Tells Moxy how to fill PlaceActivity's presenter field. It lists a single PresenterField tagged
 * "presenter" for PlaceActivityPresenter. That field creates a new presenter when one is needed
 * and binds it by casting it into the activity's lateinit property.
 */
package com.alsavo.mykolaiv.view.place.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlaceActivity$$PresentersBinder` : moxy.PresenterBinder<PlaceActivity>() {
    public override fun getPresenterFields(): List<PresenterField<in PlaceActivity>> {
        // The capacity of one matches the single presenter field declared on the activity.
        val list = ArrayList<PresenterField<in PlaceActivity>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<PlaceActivity>("presenter", null, PlaceActivityPresenter::class.java) {
        public override fun bind(activity: PlaceActivity, presenter: MvpPresenter<*>) {
            activity.presenter = presenter as PlaceActivityPresenter
        }

        public override fun providePresenter(activity: PlaceActivity): MvpPresenter<*> = PlaceActivityPresenter()
    }
}
