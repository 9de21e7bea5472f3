package com.alsavo.mykolaiv.di;

import com.alsavo.mykolaiv.data.remote.RemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Turns the shared Retrofit instance into the RemoteApi through DataModule.provideTourismApi. The
 * name is kept as spelled, since the component refers to it.
 */
public final class DataModule_ProvideTourismApiFactory implements Factory<RemoteApi> {
  private final DataModule module;
  /**
   * The Retrofit provider is read only when get runs. Nothing network-related is built before the
   * API is first asked for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideTourismApiFactory(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteApi get() {
    // The first call builds Retrofit, along with Gson, OkHttp and the cache. A null API throws a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideTourismApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Component wiring uses this in place of the constructor.
   */
  public static Factory<RemoteApi> create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideTourismApiFactory(module, retrofitProvider);
  }

}
