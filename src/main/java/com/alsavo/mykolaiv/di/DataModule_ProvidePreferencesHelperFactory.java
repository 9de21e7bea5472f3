/*
 * Creates a PrefHelper from the Context supplied by its provider, using
 * DataModule.providePreferencesHelper. A null result throws NullPointerException instead of being
 * returned. Each get() calls the module again unless the caller memoizes this factory.
 */
package com.alsavo.mykolaiv.di;

import android.content.Context;

import com.alsavo.mykolaiv.data.local.PrefHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePreferencesHelperFactory implements Factory<PrefHelper> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  public DataModule_ProvidePreferencesHelperFactory(
      DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefHelper get() {
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefHelper> create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidePreferencesHelperFactory(module, contextProvider);
  }

}
