/*
 * Dagger MembersInjector for TaskMenuActivityPresenter. The constructor or create stores three
 * providers, and injectMembers later copies one value from each into the presenter's dataManager,
 * syncManager and baseContext fields.
 */
package com.alsavo.mykolaiv.view.task.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskMenuActivityPresenter_MembersInjector
    implements MembersInjector<TaskMenuActivityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  /**
   * The providers are kept exactly as passed and nothing is fetched here, so building the injector
   * creates no dependencies.
   */
  public TaskMenuActivityPresenter_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<TaskMenuActivityPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new TaskMenuActivityPresenter_MembersInjector(dataManagerProvider,
        syncManagerProvider,
        baseContextProvider);}

  @Override
  public void injectMembers(TaskMenuActivityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched at injection time, not when the injector is built, so each presenter gets
    // whatever the providers return at that moment.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}
