/*
 * Root Dagger module that exposes the Application as the singleton Context and pulls in the
 * DataModule and SyncManager bindings.
 */
package com.alsavo.mykolaiv.di

import android.app.Application
import android.content.Context

import com.alsavo.mykolaiv.data.SyncManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [DataModule::class, SyncManager::class])
class AppModule(private val application: Application) {
    @Provides
    @Singleton
    internal fun provideAppContext(): Context = application
}
