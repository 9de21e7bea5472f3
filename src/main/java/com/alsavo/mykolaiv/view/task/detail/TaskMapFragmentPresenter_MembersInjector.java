/*
 * Supplies a TaskMapFragmentPresenter with its data manager, sync manager and base context after
 * the presenter has been constructed. The injector holds no state beyond its three final
 * providers, so one instance can serve any number of presenters.
 */
package com.alsavo.mykolaiv.view.task.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMapFragmentPresenter_MembersInjector
    implements MembersInjector<TaskMapFragmentPresenter> {
  /**
   * Source of the value written to the presenter's dataManager field; get is called on it once per
   * injectMembers call.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public TaskMapFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<TaskMapFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new TaskMapFragmentPresenter_MembersInjector(dataManagerProvider,
        syncManagerProvider,
        baseContextProvider);}

  @Override
  public void injectMembers(TaskMapFragmentPresenter instance) {
    // Fails fast with a NullPointerException and leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}
