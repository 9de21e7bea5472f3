/*
 * Tells Moxy the fragment has one presenter field named presenter. It also states how to create a
 * PathMapFragmentPresenter for that field and assign it to the fragment.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathMapFragment$$PresentersBinder`: moxy.PresenterBinder<PathMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PathMapFragment>> =
            mutableListOf<PresenterField<in PathMapFragment>>().apply {
                this += PresenterBinder()
            }

    inner class PresenterBinder:
            PresenterField<PathMapFragment>("presenter", null, PathMapFragmentPresenter::class.java) {
        override fun bind(target: PathMapFragment, presenter: MvpPresenter<*>) {
            // The cast matches because providePresenter builds this same presenter class.
            target.presenter = presenter as PathMapFragmentPresenter
        }

        /**
         * Ignores the fragment passed in and builds a new presenter with no arguments.
         */
        override fun providePresenter(delegated: PathMapFragment): MvpPresenter<*> = PathMapFragmentPresenter()
    }
}
