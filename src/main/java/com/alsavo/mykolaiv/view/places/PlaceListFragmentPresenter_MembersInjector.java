/*
 * Fills the three dependency fields of a PlaceListFragmentPresenter that already exists, using
 * Dagger's MembersInjector contract. The providers are handed in once, through the constructor or
 * create, and kept for the injector's whole life. Each later injectMembers call pulls one value
 * from every provider and writes it straight into the presenter.
 */
package com.alsavo.mykolaiv.view.places;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceListFragmentPresenter_MembersInjector
    implements MembersInjector<PlaceListFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public PlaceListFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<PlaceListFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new PlaceListFragmentPresenter_MembersInjector(dataManagerProvider,
        syncManagerProvider,
        baseContextProvider);}

  /**
   * Assigns in a fixed order: data manager, then sync manager, then context. If a provider's get
   * throws, the fields set before it keep their new values and the rest stay as they were.
   */
  @Override
  public void injectMembers(PlaceListFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}
