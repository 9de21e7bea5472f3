/*
 * Lets Moxy create a MainPresenter for MainActivity and put it in the activity's presenter field,
 * using one field entry.
 */
package com.alsavo.mykolaiv.view.menu

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {
    inner class PresenterBinder : PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast expects the instance that providePresenter below creates.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateView: MainActivity): MvpPresenter<*> = MainPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in MainActivity>> =
        mutableListOf<PresenterField<in MainActivity>>(PresenterBinder())
}
