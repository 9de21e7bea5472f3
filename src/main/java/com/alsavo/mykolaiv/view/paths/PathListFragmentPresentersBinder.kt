/*
 * Tells Moxy that PathListFragment has exactly one presenter field, named presenter and with no
 * tag. It also says how to create that presenter and how to assign it.
 */
package com.alsavo.mykolaiv.view.paths

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathListFragment$$PresentersBinder` : moxy.PresenterBinder<PathListFragment>() {

    inner class PresenterBinder : PresenterField<PathListFragment>("presenter", null,
            PathListFragmentPresenter::class.java) {

        override fun providePresenter(fragment: PathListFragment): MvpPresenter<*> {
            // Each call builds a new presenter with no arguments; its dependencies come from its
            // own inject.
            return PathListFragmentPresenter()
        }

        override fun bind(target: PathListFragment, presenter: MvpPresenter<*>?) {
            // This fills the fragment's lateinit presenter field. The cast fails unless Moxy
            // passes a PathListFragmentPresenter.
            target.presenter = presenter as PathListFragmentPresenter;
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PathListFragment>> {
        val presenterFields = ArrayList<moxy.presenter.PresenterField<in com.alsavo.mykolaiv.view.paths.PathListFragment>>(
                1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }
}
