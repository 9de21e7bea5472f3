/*
 * Resolves three providers and writes their values into a FeedbackActivityPresenter, in the order
 * dataManager, syncManager, baseContext, with one get per provider in each injectMembers call.
 * create and the constructor only hold the providers, so nothing is resolved until injectMembers
 * runs. The fields are assigned directly, so they must be visible from this package.
 */
package com.alsavo.mykolaiv.view.feedback;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the dataManager, syncManager and baseContext fields that FeedbackActivityPresenter
 * inherits from BasePresenter; it has no @Inject fields of its own.
 */
public final class FeedbackActivityPresenter_MembersInjector
    implements MembersInjector<FeedbackActivityPresenter> {
  /**
   * Each provider is asked anew on every injectMembers call; this class stores no instances.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public FeedbackActivityPresenter_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<FeedbackActivityPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new FeedbackActivityPresenter_MembersInjector(dataManagerProvider,
        syncManagerProvider,
        baseContextProvider);
  }

  @Override
  public void injectMembers(FeedbackActivityPresenter instance) {
    // A null presenter is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written in declaration order; if a provider throws, the fields before it are already set and
    // the ones after it are not.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}
