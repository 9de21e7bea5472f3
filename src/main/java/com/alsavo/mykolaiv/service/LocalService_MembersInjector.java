/*
 * Writes a DataManager from its provider into a LocalService, with one provider get per
 * injectMembers call. LocalService reads that lateinit field in onNewLocation on every fix, so
 * injection has to happen before the first fix arrives, or the read throws.
 */
package com.alsavo.mykolaiv.service;

import com.alsavo.mykolaiv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the dataManager field of a LocalService; the service gets only DataManager, unlike the
 * presenters.
 */
public final class LocalService_MembersInjector implements MembersInjector<LocalService> {
  private final Provider<DataManager> dataManagerProvider;

  public LocalService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LocalService> create(Provider<DataManager> dataManagerProvider) {
    return new LocalService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LocalService instance) {
    // A null service is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
