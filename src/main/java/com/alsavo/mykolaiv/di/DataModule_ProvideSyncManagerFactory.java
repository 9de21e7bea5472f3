/*
 * Creates a SyncManager from four providers: context, API, preferences and database. It resolves
 * each one in that order and passes the values to DataModule.provideSyncManager. The stored
 * fields, the constructor and create all keep that same order. A null result from the module
 * throws NullPointerException. Whether the instance is shared depends on the caller wrapping this
 * factory, as the component does with DoubleCheck.
 */
package com.alsavo.mykolaiv.di;

import android.content.Context;

import com.alsavo.mykolaiv.data.SyncManager;
import com.alsavo.mykolaiv.data.local.PrefHelper;
import com.alsavo.mykolaiv.data.local.database.DataBase;
import com.alsavo.mykolaiv.data.remote.RemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSyncManagerFactory implements Factory<SyncManager> {
  private final DataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RemoteApi> tourismApiProvider;
  private final Provider<PrefHelper> prefHelperProvider;
  private final Provider<DataBase> dbProvider;

  public DataModule_ProvideSyncManagerFactory(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<RemoteApi> tourismApiProvider,
      Provider<PrefHelper> prefHelperProvider,
      Provider<DataBase> dbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tourismApiProvider = tourismApiProvider;
    this.prefHelperProvider = prefHelperProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SyncManager get() {
    // Each call to get() resolves all four providers before calling the module, so a first use can
    // trigger creation of the context, the Retrofit chain, the preferences and the database.
    return Preconditions.checkNotNull(
        module.provideSyncManager(contextProvider.get(), tourismApiProvider.get(), prefHelperProvider.get(), dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncManager> create(
          DataModule module,
          Provider<Context> contextProvider,
          Provider<RemoteApi> tourismApiProvider,
          Provider<PrefHelper> prefHelperProvider,
          Provider<DataBase> dbProvider) {
    return new DataModule_ProvideSyncManagerFactory(
            module, contextProvider, tourismApiProvider, prefHelperProvider, dbProvider);
  }

}
