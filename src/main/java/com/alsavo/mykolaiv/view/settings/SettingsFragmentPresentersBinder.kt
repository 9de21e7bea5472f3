/*
 * Tells Moxy how to create the settings presenter and place it into the fragment's presenter
 * field.
 */
package com.alsavo.mykolaiv.view.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : moxy.PresenterBinder<SettingsFragment>() {
    /**
     * This is the only presenter field, named "presenter". providePresenter builds a new instance
     * with no arguments, and bind casts that instance into SettingsFragment.presenter, which sets
     * the lateinit field.
     */
    inner class PresenterBinder : PresenterField<SettingsFragment>(
        "presenter",
        null,
        SettingsFragmentPresenter::class.java
    ) {
        override fun providePresenter(delegateView: SettingsFragment): SettingsFragmentPresenter =
            SettingsFragmentPresenter()

        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SettingsFragmentPresenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in SettingsFragment>> = listOf(PresenterBinder())
}
