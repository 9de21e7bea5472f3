/*
 * Connects PathPlacesFragment's presenter field to Moxy. getPresenterFields lists the single field
 * named "presenter". Its providePresenter creates a new PathPlacesFragmentPresenter, and bind
 * assigns the presenter Moxy hands back to the fragment.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathPlacesFragment$$PresentersBinder` : moxy.PresenterBinder<PathPlacesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PathPlacesFragment>> {
        val presenters: MutableList<PresenterField<in PathPlacesFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<PathPlacesFragment>("presenter", null, PathPlacesFragmentPresenter::class.java) {
        override fun bind(target: PathPlacesFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter creates only this presenter type.
            target.presenter = presenter as PathPlacesFragmentPresenter
        }

        override fun providePresenter(fragment: PathPlacesFragment): MvpPresenter<*> {
            return PathPlacesFragmentPresenter()
        }
    }
}
