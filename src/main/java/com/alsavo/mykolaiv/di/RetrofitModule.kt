package com.alsavo.mykolaiv.di

import android.content.Context

import com.alsavo.mykolaiv.utils.constants.RestConstants
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Networking for RemoteApi. The entities carry their dates as plain strings, so Gson needs no
 * type adapters.
 */
@Module
class RetrofitModule {

    /**
     * One Gson with default settings is shared by the converter factory.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * The cap is 10L * 1024 * 1024 = 10,485,760 bytes. The Long literal keeps the product in Long.
     * The "http" directory sits under cacheDir, which the system may clear.
     */
    @Provides
    @Singleton
    fun provideHttpCache(context: Context): Cache = Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024)

    /**
     * No timeouts are set, so OkHttp's defaults apply.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(cache: Cache): OkHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .build()

    /**
     * The base URL is the JVM system property "mykolaiv.api" when set (runs and tests point it at
     * the backend stand-in), else RestConstants.BASE_API. It must end with a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("mykolaiv.api", RestConstants.BASE_API))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
