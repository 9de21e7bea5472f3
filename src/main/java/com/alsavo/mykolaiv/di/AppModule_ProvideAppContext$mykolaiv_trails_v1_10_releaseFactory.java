package com.alsavo.mykolaiv.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives the Application as Context through AppModule.provideAppContext. The function is internal
 * in Kotlin, so its JVM name carries the module name mykolaiv_trails_v1_10_release.
 */
public final class AppModule_ProvideAppContext$mykolaiv_trails_v1_10_releaseFactory
    implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideAppContext$mykolaiv_trails_v1_10_releaseFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here. Each get calls provideAppContext again, and a null result throws
   * NullPointerException with this message.
   */
  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideAppContext$mykolaiv_trails_v1_10_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideAppContext$mykolaiv_trails_v1_10_releaseFactory(module);
  }

}
