/*
 * Supplies a DataBase by passing the Context from its provider to DataModule.provideDataBase on
 * every get(). A null result throws NullPointerException with the given message. The factory
 * itself does not cache, so reuse relies on the component wrapping it in DoubleCheck.
 */
package com.alsavo.mykolaiv.di;

import android.content.Context;

import com.alsavo.mykolaiv.data.local.database.DataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataBaseFactory implements Factory<DataBase> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDataBaseFactory(
      DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataBase get() {
    return Preconditions.checkNotNull(
        module.provideDataBase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes providers rather than values, so the context is not resolved until get() runs.
   */
  public static Factory<DataBase> create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvideDataBaseFactory(module, contextProvider);
  }

}
