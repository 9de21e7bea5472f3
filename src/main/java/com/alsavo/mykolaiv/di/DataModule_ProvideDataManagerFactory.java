/*
 * Builds a DataManager by resolving the preferences, database and API providers and passing their
 * values to DataModule.provideDataManager. The module is asked again on every get(); the
 * component's DoubleCheck wrapper is what turns this into a single shared instance. A null result
 * from the module throws NullPointerException.
 */
package com.alsavo.mykolaiv.di;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.local.PrefHelper;
import com.alsavo.mykolaiv.data.local.database.DataBase;
import com.alsavo.mykolaiv.data.remote.RemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final DataModule module;
  private final Provider<PrefHelper> prefHelperProvider;
  private final Provider<DataBase> dbProvider;
  private final Provider<RemoteApi> remoteApiProvider;

  public DataModule_ProvideDataManagerFactory(
      DataModule module,
      Provider<PrefHelper> prefHelperProvider,
      Provider<DataBase> dbProvider,
      Provider<RemoteApi> remoteApiProvider) {
    this.module = module;
    this.prefHelperProvider = prefHelperProvider;
    this.dbProvider = dbProvider;
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public DataManager get() {
    // The providers are resolved left to right: preferences, database, API. If the API provider
    // has not been used yet, this get() also builds Retrofit and the HTTP stack behind it.
    return Preconditions.checkNotNull(
        module.provideDataManager(
            prefHelperProvider.get(), dbProvider.get(), remoteApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      DataModule module,
      Provider<PrefHelper> prefHelperProvider,
      Provider<DataBase> dbProvider,
      Provider<RemoteApi> remoteApiProvider) {
    return new DataModule_ProvideDataManagerFactory(
        module, prefHelperProvider, dbProvider, remoteApiProvider);
  }
}
