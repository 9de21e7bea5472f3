/*
 * Supplies the OkHttpClient. get pulls a Cache from cacheProvider and hands it to
 * provideOkHttpClient, so resolving the client first resolves its cache, and through that the
 * Context. The factory keeps no client of its own; create and the constructor only hold the module
 * and the provider.
 */
package com.alsavo.mykolaiv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Creates the OkHttp client on the shared cache through RetrofitModule.provideOkHttpClient.
 */
public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;
  private final Provider<Cache> cacheProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(
      RetrofitModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module stops here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(RetrofitModule module, Provider<Cache> cacheProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(module, cacheProvider);
  }

}
