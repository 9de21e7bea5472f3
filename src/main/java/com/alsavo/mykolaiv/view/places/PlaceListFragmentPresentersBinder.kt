/*
 * Tells Moxy how to fill the fragment's presenter property. The single field entry, named
 * presenter and typed as PlaceListFragmentPresenter, builds a new presenter when Moxy needs one
 * and assigns it back into the fragment's lateinit property.
 */
package com.alsavo.mykolaiv.view.places

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlaceListFragment$$PresentersBinder` : moxy.PresenterBinder<PlaceListFragment>() {
    inner class PresenterBinder : PresenterField<PlaceListFragment>(
            "presenter", null,
            PlaceListFragmentPresenter::class.java) {

        override fun providePresenter(target: PlaceListFragment): MvpPresenter<*> = PlaceListFragmentPresenter()

        override fun bind(target: PlaceListFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as PlaceListFragmentPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PlaceListFragment>> {
        val presenters = ArrayList<PresenterField<in PlaceListFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
