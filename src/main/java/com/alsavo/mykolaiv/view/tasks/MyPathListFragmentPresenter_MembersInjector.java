/*
 * Sets the three injectable fields of a MyPathListFragmentPresenter from providers captured when
 * this injector is built. Each injectMembers call requests one DataManager, one SyncManager and
 * one Context and assigns them in that order.
 */
package com.alsavo.mykolaiv.view.tasks;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPathListFragmentPresenter_MembersInjector
    implements MembersInjector<MyPathListFragmentPresenter> {
  /**
   * The provider fields are final and only read in injectMembers, so the injector keeps no
   * per-presenter state.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public MyPathListFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<MyPathListFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new MyPathListFragmentPresenter_MembersInjector(dataManagerProvider,
        syncManagerProvider,
        baseContextProvider);}

  @Override
  public void injectMembers(MyPathListFragmentPresenter instance) {
    // A null presenter raises a NullPointerException with a fixed message; nothing is fetched and
    // nothing is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether successive calls share one DataManager depends on how the provider is bound, not on
    // this class.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}
