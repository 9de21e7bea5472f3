/*
 * Downloads each server table in a fixed order, one step at a time, and then builds in-memory
 * place and path lists with their image URLs. startSync begins the chain with place categories.
 * Each step pages through the API from that table's stored timestamp and writes every page to the
 * database. On success it stores a new timestamp through synced, and on failure or no network it
 * goes through notSynced; both start the next step, so one failed table does not halt the rest.
 * Request subscriptions are collected in one CompositeDisposable, which stopSync clears at the
 * end.
 */
package com.alsavo.mykolaiv.data

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.data.entities.File
import com.alsavo.mykolaiv.data.entities.LastUpdate
import com.alsavo.mykolaiv.data.entities.PathCategory
import com.alsavo.mykolaiv.data.entities.PathExtension
import com.alsavo.mykolaiv.data.entities.PathPlace
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import com.alsavo.mykolaiv.data.entities.PlaceExtension
import com.alsavo.mykolaiv.data.local.PrefHelper
import com.alsavo.mykolaiv.data.local.database.DataBase
import com.alsavo.mykolaiv.data.pagination.Pagination
import com.alsavo.mykolaiv.data.remote.RemoteApi
import com.alsavo.mykolaiv.di.RetrofitModule
import com.alsavo.mykolaiv.utils.NetworkUtil
import com.alsavo.mykolaiv.utils.helper._toFullDateTime
import dagger.Module
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import retrofit2.Response
import timber.log.Timber

@Module(includes = [RetrofitModule::class])
class SyncManager (private val context: Context, private val tourismApi: RemoteApi, val prefHelper: PrefHelper, private val db: DataBase) {

    /**
     * Set only by startSync and cleared only by stopSync, so a second startSync during a running
     * chain does nothing.
     */
    var isSyncing = false
        private set
    /**
     * Holds every request subscription, including those of later pages. Clearing it cancels
     * requests still in flight, and the container stays usable for the next run.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Told after every step, with the table's entity, whether it synced or not.
     */
    var onSyncListener: OnSyncListener? = null

    fun startSync() {

        if (isSyncing) return

        isSyncing = true
        syncPlaceCategories()
    }

    fun stopSync() {
        isSyncing = false
        disposables.clear()
    }

    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    /**
     * The first call takes no arguments. Later pages call back in with the marker taken before the
     * previous request and the next page URL.
     */
    fun syncPlaces(update: LastUpdate? = null, nextPage: String? = null) {
        // Recursive calls always pass a page URL, so this only stops an outside caller that passes
        // a marker without a page.
        if (update != null && nextPage == null) return

        val entity = Entities.PLACE
        // notSynced always returns true, so when offline this moves the chain to the next step and
        // skips the request.
        if (isNetworkDisconnected() && notSynced(entity)) {
            return
        }

        // Window start: the passed marker, else the table's stored time, else midnight two years
        // ago on a first run.
        val from = update ?: db.lastUpdateDao().getLastUpdate(entity.table) ?: LastUpdate(entity.table, getFirstUpdatedAt())

        // Taken before the request. A one-page run stores it; otherwise it is passed on as the
        // marker for the next page, which then uses its time as the window start.
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        // Only the first page filters by time. Later pages request the URL given in the previous
        // response's links.next.
        val apiCall: Single<Response<Pagination<List<Place>>>> = if (nextPage == null) tourismApi.getPlaces(from.updatedAt) else tourismApi.getPlacesByUrl(nextPage)
        addDisposable(apiCall.subscribeOn(Schedulers.io()).subscribe(
            {
                if (it.isSuccessful) {
                    // Each page is written before the next is requested. If a later page fails,
                    // earlier pages stay stored, but the timestamp is not advanced, so the next
                    // run asks again from the old start.
                    db.placeDao().insert(it.body()!!.data)
                    val nextPageUrl = it.body()?.links?.next
                    if (nextPageUrl.isNullOrEmpty()) {
                        // A one-page run stores the time taken before its request. A multi-page run
                        // stores the time taken before the previous page's request.
                        synced(entity, (update ?: newUpdate).updatedAt)
                    } else {
                        syncPlaces(newUpdate, nextPageUrl)
                    }
                } else {
                    // A non-2xx response is logged without a throwable. A thrown error, for
                    // example a network failure, arrives in the second lambda instead.
                    notSynced(entity)
                }
            },
            {
                notSynced(entity, it)
            }
        ))
    }

    /**
     * First step of the chain, called by startSync. It pages and records its timestamp the same
     * way as syncPlaces.
     */
    fun syncPlaceCategories(update: LastUpdate? = null, nextPage: String? = null) {
        if (update != null && nextPage == null) return

        val entity = Entities.PLACE_CATEGORY
        if (isNetworkDisconnected() && notSynced(entity)) {
            return
        }

        val from = update ?: db.lastUpdateDao().getLastUpdate(entity.table) ?: LastUpdate(entity.table, getFirstUpdatedAt())
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())

        val apiCall: Single<Response<Pagination<List<PlaceCategory>>>> = if (nextPage == null) tourismApi.getPlaceCategories(from.updatedAt) else tourismApi.getPlaceCategoriesByUrl(nextPage)
        addDisposable(apiCall.subscribeOn(Schedulers.io()).subscribe(
            {
                if (it.isSuccessful) {
                    db.placeCategoryDao().insert(it.body()!!.data)
                    val nextPageUrl = it.body()?.links?.next
                    if (nextPageUrl.isNullOrEmpty()) {
                        synced(entity, (update ?: newUpdate).updatedAt)
                    } else {
                        syncPlaceCategories(newUpdate, nextPageUrl)
                    }
                } else {
                    notSynced(entity)
                }
            },
            {
                notSynced(entity, it)
            }
        ))
    }

    fun syncPathCategories(update: LastUpdate? = null, nextPage: String? = null) {
        if (update != null && nextPage == null) return

        val entity = Entities.PATH_CATEGORY
        if (isNetworkDisconnected() && notSynced(entity)) {
            return
        }

        val from = update ?: db.lastUpdateDao().getLastUpdate(entity.table) ?: LastUpdate(entity.table, getFirstUpdatedAt())
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())

        val apiCall: Single<Response<Pagination<List<PathCategory>>>> = if (nextPage == null) tourismApi.getPathCategories(from.updatedAt) else tourismApi.getPathCategoriesByUrl(nextPage)
        addDisposable(apiCall.subscribeOn(Schedulers.io()).subscribe(
            {
                if (it.isSuccessful) {
                    db.pathCategoryDao().insert(it.body()!!.data)
                    val nextPageUrl = it.body()?.links?.next
                    if (nextPageUrl.isNullOrEmpty()) {
                        synced(entity, (update ?: newUpdate).updatedAt)
                    } else {
                        syncPathCategories(newUpdate, nextPageUrl)
                    }
                } else {
                    notSynced(entity)
                }
            },
            {
                notSynced(entity, it)
            }
        ))
    }

    fun syncFiles(update: LastUpdate? = null, nextPage: String? = null) {
        if (update != null && nextPage == null) return

        val entity = Entities.FILE
        if (isNetworkDisconnected() && notSynced(entity)) {
            return
        }

        val from = update ?: db.lastUpdateDao().getLastUpdate(entity.table) ?: LastUpdate(entity.table, getFirstUpdatedAt())

        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val apiCall: Single<Response<Pagination<List<File>>>> = if (nextPage == null) tourismApi.getFiles(from.updatedAt) else tourismApi.getFilesByUrl(nextPage)
        addDisposable(apiCall.subscribeOn(Schedulers.io()).subscribe(
            {
                if (it.isSuccessful) {
                    db.fileDao().insert(it.body()!!.data)
                    val nextPageUrl = it.body()?.links?.next
                    if (nextPageUrl.isNullOrEmpty()) {
                        synced(entity, (update ?: newUpdate).updatedAt)
                    } else {
                        syncFiles(newUpdate, nextPageUrl)
                    }
                } else {
                    notSynced(entity)
                }
            },
            {
                notSynced(entity, it)
            }
        ))
    }

    fun syncPathPlaces(update: LastUpdate? = null, nextPage: String? = null) {
        if (update != null && nextPage == null) return

        val entity = Entities.PATH_PLACE
        if (isNetworkDisconnected() && notSynced(entity)) {
            return
        }

        val from = update ?: db.lastUpdateDao().getLastUpdate(entity.table) ?: LastUpdate(entity.table, getFirstUpdatedAt())

        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val apiCall: Single<Response<Pagination<List<PathPlace>>>> = if (nextPage == null) tourismApi.getPathPlaces(from.updatedAt) else tourismApi.getPathPlacesByUrl(nextPage)
        addDisposable(apiCall.subscribeOn(Schedulers.io()).subscribe(
            {
                if (it.isSuccessful) {
                    db.pathPlaceDao().insert(it.body()!!.data)
                    val nextPageUrl = it.body()?.links?.next
                    if (nextPageUrl.isNullOrEmpty()) {
                        synced(entity, (update ?: newUpdate).updatedAt)
                    } else {
                        syncPathPlaces(newUpdate, nextPageUrl)
                    }
                } else {
                    notSynced(entity)
                }
            },
            {
                notSynced(entity, it)
            }
        ))
    }

    /**
     * Same paging as the other steps. When it succeeds, synced also starts the file downloads.
     */
    fun syncPaths(update: LastUpdate? = null, nextPage: String? = null) {
        if (update != null && nextPage == null) return

        val entity = Entities.PATH
        if (isNetworkDisconnected() && notSynced(entity)) {
            return
        }

        val from = update ?: db.lastUpdateDao().getLastUpdate(entity.table) ?: LastUpdate(entity.table, getFirstUpdatedAt())

        val newUpdate = LastUpdate(entity.table, getUpdatedAt())

        // Both calls give the same Single<Response<Pagination<...>>> shape, so the type is
        // inferred here.
        val apiCall  = if (nextPage == null) tourismApi.getPaths(from.updatedAt) else tourismApi.getPathsByUrl(nextPage)
        addDisposable(apiCall.subscribeOn(Schedulers.io()).subscribe(
            {
                if (it.isSuccessful) {
                    db.pathDao().insert(it.body()!!.data)

                    val nextPageUrl = it.body()?.links?.next
                    if (nextPageUrl.isNullOrEmpty()) {
                        // Unlike the other entities, this stores the time taken before this page's
                        // request, also on a multi-page run.
                        synced(entity, newUpdate.updatedAt)
                    } else {
                        syncPaths(newUpdate, nextPageUrl)
                    }
                } else {
                    notSynced(entity)
                }
            },
            {
                notSynced(entity, it)
            }
        ))
    }

    /**
     * Runs only after paths sync successfully. Its database read and its enqueue calls happen on
     * the thread running synced, which is the io scheduler thread when a request succeeded.
     */
    fun syncPathFiles() {
        var paths = db.pathDao().getAll()
        val manager = App.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        paths.forEach {
            // Paths with no file name are skipped, as are all paths when App.fileStorage is null.
            val fileName = it.getFileName() ?: return@forEach
            val destinationFile = java.io.File(App.fileStorage ?: return@forEach, fileName)

            // An existing file is never fetched again, even if the path's URL has changed.
            if (destinationFile.exists()) return@forEach

            val downloadUri = Uri.parse(it.path)
            val request = DownloadManager.Request(downloadUri).apply {
                setTitle(fileName)
                setDescription("Downloading")
                setDestinationUri(destinationFile._toUri())
            }
            // DownloadManager runs the transfer itself. Nothing here waits for it or tracks its
            // result.
            manager.enqueue(request)
        }
    }

    /**
     * Last step. It uses only local data, so it also runs after a fully offline chain.
     */
    fun syncExtensions() {
        // Deleted file records are left out, so their URLs do not reach any extension.
        val files = db.fileDao().getAll().filter { it.isNotDeleted() }

        // Both lists read the same filtered file list. Each calls getAll on its DAO and keeps no
        // earlier state.
        setupPathList(files)
        setupPlaceList(files)
        // Always reports success, which leads synced to call stopSync and end the chain.
        synced(Entities.EXTENSIONS, getUpdatedAt())
    }

    /**
     * Attaches URLs to every place and exposes only non-deleted places as db.placeList. Unlike
     * setupPathList, the extensions built here are only attached to the places, not inserted.
     */
    private fun setupPlaceList(files: List<File>) {
        var places = db.placeDao().getAll()
        var extensions = db.placeExtensionDao().getAll()

        places.forEach { place ->
            val placeExtension = extensions.firstOrNull { place.id == it.placeId } ?: PlaceExtension(place.id)
            val placeFiles = files.filter { it.modelId == place.id }

            // For example, files [OTHER a, RECTANGLE b, OTHER c, RECTANGLE d] give url1 = b, url2
            // = null and url3 = [a, c].
            placeExtension.url1 = placeFiles.firstOrNull { it.file_type == File.FileType.RECTANGLE.tag }?.url
            placeExtension.url2 = placeFiles.firstOrNull { it.file_type == File.FileType.SQUARE.tag }?.url
            placeExtension.url3 = placeFiles.filter { it.file_type == File.FileType.OTHER.tag }.map { it.url }

            place.placeExtension = placeExtension
        }

        db.placeList = places.filter { it.isNotDeleted() }
    }

    /**
     * Same matching as setupPlaceList, applied to paths.
     */
    private fun setupPathList(files: List<File>) {
        val paths = db.pathDao().getAll()
        val extensions = db.pathExtensionDao().getAll()

        paths.forEach { path ->
            val pathExtension = extensions.firstOrNull { path.id == it.pathId } ?: PathExtension(path.id)
            val pathFiles = files.filter { it.modelId == path.id }

            pathExtension.url1 = pathFiles.firstOrNull { it.file_type == File.FileType.RECTANGLE.tag }?.url
            pathExtension.url2 = pathFiles.firstOrNull { it.file_type == File.FileType.SQUARE.tag }?.url
            pathExtension.url3 = pathFiles.filter { it.file_type == File.FileType.OTHER.tag }.map { it.url }

            path.pathExtension = pathExtension
        }

        db.pathList = paths.filter { it.isNotDeleted() }
        // Every path received an extension in the loop above, deleted paths included, and all of
        // them are written back.
        db.pathExtensionDao().insert(paths.map { it.pathExtension!! })
    }

    /**
     * Called at 15:30, for example, this gives 00:00 of the same calendar day two years earlier.
     * The string format comes from _toFullDateTime.
     */
    private fun getFirstUpdatedAt() = DateTime.now().withTimeAtStartOfDay().minusYears(2)._toFullDateTime()

    /**
     * Taken before a request is sent, so records changed while the request runs fall inside the
     * next window.
     */
    private fun getUpdatedAt() = DateTime.now()._toFullDateTime()

    private fun isNetworkDisconnected() = NetworkUtil.isNetworkDisconnected(context)

    /**
     * Stores the table's new window start, then starts the next step. Because requests run on the
     * io scheduler with no observeOn, this normally runs on that thread.
     */
    fun synced(entity: Entities, updatedAt: String) {
        db.lastUpdateDao().insert(LastUpdate(entity.table, updatedAt))

        Timber.i("synced: {${entity.table}}")

        // Chain order: place categories, places, path categories, paths, path places, files,
        // extensions.
        when (entity) {
            Entities.PLACE_CATEGORY -> syncPlaces()
            Entities.PLACE -> syncPathCategories()
            Entities.PATH_CATEGORY -> syncPaths()
            // Downloads are queued before path places start, and they are not awaited.
            Entities.PATH -> {
                syncPathFiles()
                syncPathPlaces()
            }
            Entities.PATH_PLACE -> syncFiles()
            Entities.FILE -> syncExtensions()
            Entities.EXTENSIONS -> stopSync()
        }

        // Called after the next step has been started. For EXTENSIONS, it is called after
        // stopSync, so isSyncing is already false.
        onSyncListener?.onSynced(entity, updatedAt)
    }

    /**
     * Moves to the same next step as synced but stores no timestamp, so the table's next window
     * starts where it did before.
     */
    fun notSynced(entity : Entities, throwable: Throwable? = null) : Boolean{
        Timber.e("not synced: {${entity.table}}")
        Timber.e(throwable)

        // Unlike synced, PATH skips file downloads here. syncExtensions never calls this, so the
        // EXTENSIONS branch runs only from an outside call.
        when (entity) {
            Entities.PLACE_CATEGORY -> syncPlaces()
            Entities.PLACE -> syncPathCategories()
            Entities.PATH_CATEGORY -> syncPaths()
            Entities.PATH -> syncPathPlaces()
            Entities.PATH_PLACE -> syncFiles()
            Entities.FILE -> syncExtensions()
            Entities.EXTENSIONS -> {
                processExtensions()
                stopSync()
            }
        }

        onSyncListener?.onNotSynced(entity, throwable)

        // Always true, which the offline checks in each step rely on to return early.
        return true
    }

    private fun processExtensions() {

    }


}
