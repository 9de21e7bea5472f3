/*
 * Binds the fragment's presenter property for Moxy: the single listed field creates a fresh
 * TaskMapFragmentPresenter in providePresenter. Its bind casts the presenter it is given and
 * assigns it to fragment.presenter, which onMapReady needs set.
 */
package com.alsavo.mykolaiv.view.task.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by its generated class name.
class `TaskMapFragment$$PresentersBinder` :
    moxy.PresenterBinder<TaskMapFragment>() {

    override fun getPresenterFields() =
        listOf(PresenterBinder())

    inner class PresenterBinder :
        PresenterField<TaskMapFragment>(
            "presenter", null, TaskMapFragmentPresenter::class.java
        ) {

        override fun bind(fragment: TaskMapFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as TaskMapFragmentPresenter
        }

        override fun providePresenter(fragment: TaskMapFragment) =
            TaskMapFragmentPresenter()
    }
}
