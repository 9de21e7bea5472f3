/*
 * Declares the Retrofit HTTP endpoints for paths, path categories, path-place links, places, place
 * categories and files, plus a form-encoded feedback post. Each of the six entities has a
 * first-page call filtered by an updated_at_from query and a ByUrl call that takes a complete URL
 * instead. Every call returns an RxJava Single wrapping the raw Retrofit Response, so callers read
 * the HTTP status and body themselves.
 */
package com.alsavo.mykolaiv.data.remote

import com.alsavo.mykolaiv.data.entities.File
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathCategory
import com.alsavo.mykolaiv.data.entities.PathPlace
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import com.alsavo.mykolaiv.data.pagination.Pagination
import com.alsavo.mykolaiv.utils.helper._toFullDateTime

import io.reactivex.Single

import org.joda.time.DateTime

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Prefixed to every relative endpoint path and resolved against the Retrofit base URL; for example
 * "$BASE/paths" becomes "api/paths".
 */
private const val BASE = "api"

/**
 * Kotlin evaluates the updateAt defaults at each call, so calling getPaths() with no argument
 * sends the current time, formatted by _toFullDateTime, as updated_at_from.
 */
interface RemoteApi {

    //Paths
    @GET("$BASE/paths")
    fun getPaths(@Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime()): Single<Response<Pagination<List<Path>>>>

    @GET
    fun getPathsByUrl(@Url nextPage: String): Single<Response<Pagination<List<Path>>>>


    //PathCatagories
    @GET("$BASE/path-categories")
    fun getPathCategories(@Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime()): Single<Response<Pagination<List<PathCategory>>>>

    @GET
    fun getPathCategoriesByUrl(@Url nextPage: String): Single<Response<Pagination<List<PathCategory>>>>

    //PathPlaces
    @GET("$BASE/path-place")
    fun getPathPlaces(@Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime()): Single<Response<Pagination<List<PathPlace>>>>

    @GET
    fun getPathPlacesByUrl(@Url nextPage: String): Single<Response<Pagination<List<PathPlace>>>>


    //Places
    @GET("$BASE/places")
    fun getPlaces(@Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime()): Single<Response<Pagination<List<Place>>>>

    @GET
    fun getPlacesByUrl(@Url nextPage: String): Single<Response<Pagination<List<Place>>>>


    //PlaceCategories
    @GET("$BASE/place-categories")
    fun getPlaceCategories(@Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime()): Single<Response<Pagination<List<PlaceCategory>>>>

    @GET
    fun getPlaceCategoriesByUrl(@Url nextPage: String): Single<Response<Pagination<List<PlaceCategory>>>>


    //Files
    @GET("$BASE/files")
    fun getFiles(@Query("updated_at_from") updateAt: String = DateTime.now()._toFullDateTime()): Single<Response<Pagination<List<File>>>>

    /**
     * The feedback call below sends its three fields in a form-encoded body and declares a Void
     * body type.
     */
    @GET
    fun getFilesByUrl(@Url nextPage: String): Single<Response<Pagination<List<File>>>>


    //Feedback
    @FormUrlEncoded
    @POST("$BASE/feedbacks")
    fun postFeedback(
        @Field("type") type: String,
        @Field("reply_to") replyTo: String,
        @Field("message") message: String
    ): Single<Response<Void>>
}
