/*
 * Supplies the OkHttp Cache. get first asks contextProvider for a Context, then passes it to
 * provideHttpCache, which puts a 10 MiB cache in an http folder under that context's cache
 * directory. This factory stores nothing, so every get call reaches the module again.
 */
package com.alsavo.mykolaiv.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Creates the HTTP cache in the app's cache directory through RetrofitModule.provideHttpCache.
 */
public final class RetrofitModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final RetrofitModule module;
  private final Provider<Context> contextProvider;

  public RetrofitModule_ProvideHttpCacheFactory(
      RetrofitModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // The Context is resolved only now, inside get, not when the factory is built.
    return Preconditions.checkNotNull(
        module.provideHttpCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(RetrofitModule module, Provider<Context> contextProvider) {
    return new RetrofitModule_ProvideHttpCacheFactory(module, contextProvider);
  }

}
