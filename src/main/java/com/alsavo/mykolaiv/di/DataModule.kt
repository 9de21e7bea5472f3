/*
 * Provides the data layer as singletons: a PrefHelper and a Room DataBase built from the Context,
 * and a RemoteApi built from the Retrofit instance that RetrofitModule supplies. DataManager and
 * SyncManager both receive these same shared instances.
 */
package com.alsavo.mykolaiv.di

import android.content.Context

import androidx.room.Room

import com.alsavo.mykolaiv.data.DataManager
import com.alsavo.mykolaiv.data.SyncManager
import com.alsavo.mykolaiv.data.local.PrefHelper
import com.alsavo.mykolaiv.data.local.database.DataBase
import com.alsavo.mykolaiv.data.remote.RemoteApi

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module(includes = [RetrofitModule::class])
class DataModule {

    @Provides
    @Singleton
    fun provideDataManager(prefHelper: PrefHelper, db: DataBase, remoteApi: RemoteApi): DataManager {
        return DataManager(prefHelper, db, remoteApi)
    }

    @Provides
    @Singleton
    fun provideSyncManager(
        context: Context,
        tourismApi: RemoteApi,
        prefHelper: PrefHelper,
        db: DataBase
    ): SyncManager {
        return SyncManager(context, tourismApi, prefHelper, db)
    }

    @Provides
    @Singleton
    fun providePreferencesHelper(context: Context): PrefHelper {
        return PrefHelper(context)
    }

    @Provides
    @Singleton
    fun provideTourismApi(retrofit: Retrofit): RemoteApi {
        // Retrofit generates the RemoteApi implementation from its annotations.
        return retrofit.create(RemoteApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDataBase(context: Context): DataBase {
        // allowMainThreadQueries lets queries run on the UI thread. fallbackToDestructiveMigration
        // drops and recreates the tables when the schema version changes without a migration,
        // which loses stored rows.
        return Room.databaseBuilder(context, DataBase::class.java, "database1.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }
}
