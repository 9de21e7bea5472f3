package com.alsavo.mykolaiv.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alsavo.mykolaiv.App
import com.alsavo.mykolaiv.GET_LOCATION_INTERVAL
import com.alsavo.mykolaiv.data.DataManager
import com.alsavo.mykolaiv.data.entities.Waypoint
import javax.inject.Inject

/**
 * Service, bound by the tracking screens, that records the tracked route: each GPS fix is saved as a waypoint under
 * dataManager.placeId and broadcast locally with ACTION_BROADCAST / EXTRA_LOCATION.
 */
class LocalService : Service() {

    /**
     * Senders and receivers must use these exact strings.
     */
    companion object {
        const val ACTION_BROADCAST = "com.alsavo.mykolaiv.service.LocalService.broadcast"
        const val EXTRA_LOCATION = "com.alsavo.mykolaiv.service.LocalService.location"
    }

    @Inject
    lateinit var dataManager: DataManager

    private val binder = LocalBinder()

    private lateinit var locationManager: LocationManager

    /**
     * One listener instance, so removeLocationUpdates can unregister what requestLocationUpdates
     * registered.
     */
    private val locationListener = LocationListener { location -> onNewLocation(location) }

    /**
     * The binder hands back the service object itself, so it works only for clients in the same
     * process.
     */
    inner class LocalBinder : Binder() {
        val service: LocalService
            get() = this@LocalService
    }

    override fun onCreate() {
        super.onCreate()
        // Injection comes first. dataManager is lateinit and throws if read before it is set.
        App.appComponent.inject(this)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun onBind(intent: Intent): IBinder = binder

    /**
     * The caller checks the location permission first; fixes arrive on the main looper. The service
     * starts itself, so recording outlives the screens that bind it, until removeLocationUpdates.
     */
    fun requestLocationUpdates() {
        // The flag is stored before updates start, so listeners on the preference see tracking as
        // on once fixes can arrive.
        LocationUpdatesHelper.setRequestingLocationUpdates(this, true)
        startService(Intent(applicationContext, LocalService::class.java))
        // GET_LOCATION_INTERVAL is the minimum time between fixes in milliseconds. A minimum
        // distance of 0f passes on every fix, however small the move.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            GET_LOCATION_INTERVAL,
            0f,
            locationListener,
            Looper.getMainLooper()
        )
    }

    /**
     * The listener is unregistered before the flag is cleared. stopSelf ends only the started
     * state; the service lives on while a client is still bound.
     */
    fun removeLocationUpdates() {
        locationManager.removeUpdates(locationListener)
        LocationUpdatesHelper.setRequestingLocationUpdates(this, false)
        stopSelf()
    }

    /**
     * Without a tracked place id the fix is only broadcast, not stored.
     */
    private fun onNewLocation(location: Location) {
        dataManager.placeId?.let { placeId ->
            dataManager.saveWaypoint(Waypoint(location.latitude, location.longitude, placeId))
        }

        val intent = Intent(ACTION_BROADCAST)
        // Location is Parcelable, so the whole fix travels as the extra.
        intent.putExtra(EXTRA_LOCATION, location)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }
}
