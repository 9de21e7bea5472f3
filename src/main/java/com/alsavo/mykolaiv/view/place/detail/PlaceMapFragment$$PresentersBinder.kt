/*
 * Lets Moxy create and inject PlaceMapFragment's presenter. getPresenterFields returns a single
 * PresenterField for the field named "presenter" with a null tag. Its providePresenter builds a
 * new PlaceMapFragmentPresenter, and its bind stores that presenter in target.presenter.
 */
package com.alsavo.mykolaiv.view.place.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlaceMapFragment$$PresentersBinder` : moxy.PresenterBinder<PlaceMapFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PlaceMapFragment>> {
        val presenters = ArrayList<PresenterField<in PlaceMapFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<PlaceMapFragment>(
        "presenter", null,
        PlaceMapFragmentPresenter::class.java
    ) {
        override fun bind(target: PlaceMapFragment, presenter: MvpPresenter<*>) {
            // The cast expects the instance built by providePresenter below.
            target.presenter = presenter as PlaceMapFragmentPresenter
        }

        /**
         * The delegated argument is not used to build the presenter.
         */
        override fun providePresenter(delegated: PlaceMapFragment): MvpPresenter<*> {
            return PlaceMapFragmentPresenter()
        }
    }
}
