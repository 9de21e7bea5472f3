/*
 * Provides the presenter with a new PlaceDetailFragmentView$$State, which records view commands
 * and replays them to attached views.
 */
package com.alsavo.mykolaiv.view.place.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Generated code from Moxy Compiler Plugin.
class `PlaceDetailFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = `PlaceDetailFragmentView$$State`()
}
