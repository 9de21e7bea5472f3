/*
 * Moxy binding that creates the detail fragment's presenter and assigns it to the fragment's
 * presenter property. The single presenter field builds a new PlaceDetailFragmentPresenter in
 * providePresenter, and bind stores it into the target.
 */
package com.alsavo.mykolaiv.view.place.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Generated code from Moxy Compiler Plugin.
class `PlaceDetailFragment$$PresentersBinder` : moxy.PresenterBinder<PlaceDetailFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in PlaceDetailFragment>> {
    val result = ArrayList<PresenterField<in PlaceDetailFragment>>(1)

    result.add(PresenterBinder())
    return result
  }

  inner class PresenterBinder : PresenterField<PlaceDetailFragment>("presenter",
      null, PlaceDetailFragmentPresenter::class.java) {
    override fun bind(target: PlaceDetailFragment, presenter: MvpPresenter<*>) {
      // The cast assumes Moxy passes back the presenter of the class declared in the field.
      target.presenter = presenter as PlaceDetailFragmentPresenter
    }

    override fun providePresenter(delegateTarget: PlaceDetailFragment): MvpPresenter<*> {
      return PlaceDetailFragmentPresenter()
    }
  }
}
