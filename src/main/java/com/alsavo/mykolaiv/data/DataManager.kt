/*
 * Single access point over the Room database, shared preferences and the remote API, returning
 * lists, per-place tracking figures and category groupings. Path and place lists fall back to
 * empty when the database returns none. getPathMap and getPlaceMap build their category-to-items
 * maps once and return the cached map until cachePathMap or cachePlaceMap is set back to null, so
 * callers must clear those fields after the data changes. Tracking figures come from the waypoints
 * stored under a place id, in the order the DAO returns them.
 */
package com.alsavo.mykolaiv.data

import com.alsavo.mykolaiv.data.entities.CategoryState
import com.alsavo.mykolaiv.data.entities.Curve
import com.alsavo.mykolaiv.data.entities.File
import com.alsavo.mykolaiv.data.entities.MyPath
import com.alsavo.mykolaiv.data.entities.Path
import com.alsavo.mykolaiv.data.entities.PathCategory
import com.alsavo.mykolaiv.data.entities.PathExtension
import com.alsavo.mykolaiv.data.entities.Place
import com.alsavo.mykolaiv.data.entities.PlaceCategory
import com.alsavo.mykolaiv.data.entities.Waypoint
import com.alsavo.mykolaiv.data.local.PrefHelper
import com.alsavo.mykolaiv.data.local.database.DataBase
import com.alsavo.mykolaiv.data.remote.RemoteApi

import io.reactivex.Single

import android.net.Uri

import org.osmdroid.util.GeoPoint

import retrofit2.Response

class DataManager(val prefHelper: PrefHelper, private val db: DataBase, private val remoteApi: RemoteApi) {

	var placeId: String? = null
	var trackingTask: MyPath? = null

	/**
	 * Filled by getPathMap and getPlaceMap; a null value makes the next call rebuild the map from
	 * the database.
	 */
	var cachePathMap: Map<PathCategory, List<Path>>? = null
	var cachePlaceMap: Map<PlaceCategory, List<Place>>? = null


	fun getPathList() = db.pathList ?: listOf()

	fun getPlaceList() = db.placeList ?: listOf()

	fun getPlaceCategories() = db.placeCategoryDao().getAll()

	fun getPathCategories() = db.pathCategoryDao().getAll()
	// Rows come from Room without placeExtension (images): take the synced place with the same id.
	fun getPlacesByPathId(pathId: String) = db.pathPlaceDao().getPlacesByPathId(pathId).map { row -> getPlaceList().firstOrNull { it.id == row.id } ?: row }
	fun getTasks() = db.taskDao().getAll()
	fun getWaypoints(placeId: String): List<Waypoint> = db.waypointDao().getAllByPlaceId(placeId)
	fun getGeoPointsByPlaceId(placeId: String) = db.waypointDao().getAllByPlaceId(placeId)._toGeoPointList()
	fun updatePath(item: Path) {
		db.pathDao().update(item)
	}

	fun saveWaypoint(item: Waypoint) {
		db.waypointDao().insert(item)
	}

	fun getPath(pathId: String) = db.pathDao().getById(pathId)

	fun saveTask(myPath: MyPath) {
		db.taskDao().insert(myPath)
	}

	fun savePath(path: Path) {
		db.pathDao().insert(path)
	}

	/**
	 * Time between the first and last waypoint in DAO order, in createdAt units. For example, 1000
	 * and 4000 give 3000. No waypoints give 0, and so does a single waypoint, because it is both
	 * first and last.
	 */
	fun getTimeTraveled(placeId: String): Long {
		val waypointList = getWaypoints(placeId)
		val first = waypointList.firstOrNull()
		val last = waypointList.lastOrNull()
		return if (first != null && last != null)
			last.createdAt - first.createdAt
		else
			0
	}

	/**
	 * Sums the distances between consecutive points as returned by distanceToAsDouble, then
	 * truncates the total. For example, legs of 120.7 and 80.6 give 201. Fewer than two points
	 * give 0.
	 */
	fun getDistanceTraveled(placeId: String): Int {
		val geoPointList = getGeoPointsByPlaceId(placeId)

		if (geoPointList.size < 2)
			return 0

		var distance = 0.0

		for (i in 1 until geoPointList.size) {
			distance += geoPointList[i - 1].distanceToAsDouble(geoPointList[i])
		}
		return distance.toInt()
	}

	fun getTaskCurve(placeId: String): Curve {
		return Curve(getGeoPointsByPlaceId(placeId))
	}

	fun getFilesByPathId(pathId: String) = db.fileDao().getByPathId(pathId)

	fun getFilesByPlaceId(placeId: String) = db.fileDao().getByPlaceId(placeId)

	/**
	 * The RemoteApi result is returned as is, with no local storage or caching of the feedback.
	 */
	fun saveFeedback(type: String, replyTo: String, message: String): Single<Response<Void>> = remoteApi.postFeedback(type, replyTo, message)

	fun removeAllWaypoints(placeId: String) {
		db.waypointDao().deleteAllByPlaceId(placeId)
	}

	fun savePathExtension(pathExtension: PathExtension) {
		db.pathExtensionDao().insert(pathExtension)
	}

	/**
	 * Returns the cache when set. Otherwise it keeps only categories that are not deleted, pairs
	 * each with the paths whose categoryId matches, and marks it EMPTY or COLLAPSED by mutating
	 * the category object itself. Paths whose category is deleted or absent appear under no key.
	 */
	fun getPathMap(): Map<PathCategory, List<Path>> {
		cachePathMap?.let { return it }

		val map = mutableMapOf<PathCategory, List<Path>>()

		val list = getPathCategories().filter { pathCategory ->
			pathCategory.isNotDeleted()
		}
		val pathList = getPathList()


		list.forEach { pathCategory ->
			val paths = pathList.filter { path -> path.categoryId == pathCategory.id }
			if (paths.isEmpty()) {
				pathCategory.categoryState = CategoryState.EMPTY
			} else {
				pathCategory.categoryState = CategoryState.COLLAPSED
			}

			map[pathCategory] = paths
		}

		cachePathMap = map

		return map
	}

	/**
	 * Same grouping, state marking and caching as getPathMap, applied to places and held in
	 * cachePlaceMap.
	 */
	fun getPlaceMap(): Map<PlaceCategory, List<Place>> {

		cachePlaceMap?.let { return it }

		val map = mutableMapOf<PlaceCategory, List<Place>>()

		val list = getPlaceCategories().filter { placeCategory ->
			placeCategory.isNotDeleted()
		}
		val placeList = getPlaceList()


		list.forEach { placeCategory ->
			val places = placeList.filter { place -> place.categoryId == placeCategory.id }

			if (places.isEmpty()) {
				placeCategory.categoryState = CategoryState.EMPTY
			} else {
				placeCategory.categoryState = CategoryState.COLLAPSED
			}

			map[placeCategory] = places
		}


		cachePlaceMap = map
		return map
	}
}


/**
 * Keeps the input order, so distance sums and curves follow the waypoint order from the DAO.
 */
fun List<Waypoint>._toGeoPointList(): List<GeoPoint> {
	val list = mutableListOf<GeoPoint>()
	forEach { waypoint ->
		list.add(waypoint.getGeoPoint())
	}
	return list
}

/**
 * Builds a file-scheme Uri from this file's path.
 */
fun java.io.File._toUri(): Uri {
	return Uri.fromFile(this)
}
