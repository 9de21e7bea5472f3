package com.alsavo.mykolaiv.di;

import com.alsavo.mykolaiv.data.remote.RemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Turns the shared Retrofit instance into the RemoteApi through DataModule.provideToutismApi. The
 * name is kept as spelled, since the component refers to it.
 */
public final class DataModule_ProvideToutismApiFactory implements Factory<RemoteApi> {
  private final DataModule module;
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideToutismApiFactory(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteApi get() {
    // The first call builds Retrofit, along with Gson, OkHttp and the cache. A null API throws a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideToutismApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteApi> create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideToutismApiFactory(module, retrofitProvider);
  }

}
