package com.alsavo.mykolaiv.service

import android.content.Context
import android.location.Location
import android.preference.PreferenceManager

/**
 * Keeps the tracking flag in the default shared preferences under "requesting_location_updates",
 * the key TrackingActivity listens to.
 */
object LocationUpdatesHelper {

    /**
     * Renaming this key breaks TrackingActivity's listener.
     */
    private const val KEY_REQUESTING_LOCATION_UPDATES = "requesting_location_updates"

    /**
     * False until tracking has been started once.
     */
    fun requestingLocationUpdates(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false)

    /**
     * apply writes to disk in the background. A read in this process right after it already sees
     * the new value.
     */
    fun setRequestingLocationUpdates(context: Context, requestingLocationUpdates: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
            .apply()
    }

    /**
     * For example "(46.975, 31.994)".
     */
    fun getLocationText(location: Location): String =
        "(${location.latitude}, ${location.longitude})"
}
