/*
 * Writes a DataManager, a SyncManager and a Context into the matching fields of a given
 * SettingsFragmentPresenter through Dagger's MembersInjector interface.
 */
package com.alsavo.mykolaiv.view.settings;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragmentPresenter_MembersInjector implements MembersInjector<SettingsFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public SettingsFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor directly. The providers are
   * stored unchecked, so a null provider fails only later, inside injectMembers.
   */
  public static MembersInjector<SettingsFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new SettingsFragmentPresenter_MembersInjector(dataManagerProvider,
        syncManagerProvider,
        baseContextProvider);}

  @Override
  public void injectMembers(SettingsFragmentPresenter instance) {
    // A null target is rejected before any provider is asked for a value, so no dependency is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}
