/*
 * Completes a TaskStatisticsFragmentPresenter by assigning its dataManager, syncManager and
 * baseContext fields from three providers held by this injector. Construction and injection are
 * separate steps: the providers must be supplied first, through the constructor or the static
 * create, before injectMembers can run.
 */
package com.alsavo.mykolaiv.view.task.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskStatisticsFragmentPresenter_MembersInjector
    implements MembersInjector<TaskStatisticsFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public TaskStatisticsFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<TaskStatisticsFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new TaskStatisticsFragmentPresenter_MembersInjector(dataManagerProvider,
        syncManagerProvider,
        baseContextProvider);}

  /**
   * Order matters only on failure: a throwing syncManagerProvider leaves dataManager already set
   * and baseContext unchanged.
   */
  @Override
  public void injectMembers(TaskStatisticsFragmentPresenter instance) {
    // Without this guard, the first provider's get would still run before the write to a null
    // instance threw, because Java evaluates the right-hand side before the null check on a field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}
