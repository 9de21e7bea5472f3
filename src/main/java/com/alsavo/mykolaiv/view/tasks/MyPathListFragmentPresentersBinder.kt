/*
 * Tells Moxy that MyPathListFragment has one presenter field, registered as presenter.
 * providePresenter builds a new MyPathListFragmentPresenter. bind casts the presenter that Moxy
 * hands back and assigns it to the fragment's lateinit field, which must happen before the
 * fragment calls presenter.load.
 */
package com.alsavo.mykolaiv.view.tasks

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MyPathListFragment$$PresentersBinder` : moxy.PresenterBinder<MyPathListFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MyPathListFragment>> {
        return ArrayList<PresenterField<in MyPathListFragment>>(1)
            .apply {
                add(PresenterBinder())
            }
    }

    inner class PresenterBinder : PresenterField<MyPathListFragment>("presenter", null, MyPathListFragmentPresenter::class.java) {
        override fun bind(fragment: MyPathListFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as MyPathListFragmentPresenter
        }

        override fun providePresenter(fragment: MyPathListFragment): MvpPresenter<*> {
            return MyPathListFragmentPresenter()
        }
    }
}
