/*
 * Binds the fragment's presenter for Moxy. One field binder, named "presenter" with a null tag,
 * creates a new PathDetailFragmentPresenter and assigns it to the fragment's lateinit field.
 */
package com.alsavo.mykolaiv.view.path.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PathDetailFragment$$PresentersBinder` : moxy.PresenterBinder<PathDetailFragment>() {

    override fun getPresenterFields(): List<PresenterField<in PathDetailFragment>> = arrayListOf(
            PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<PathDetailFragment>(
            "presenter", null, PathDetailFragmentPresenter::class.java) {

        override fun bind(target: PathDetailFragment, presenter: MvpPresenter<*>?) {
            // The cast throws for any other presenter type, and reading presenter before this runs
            // throws.
            target.presenter = presenter as PathDetailFragmentPresenter
        }

        override fun providePresenter(target: PathDetailFragment): MvpPresenter<*> =
                PathDetailFragmentPresenter()
    }
}
