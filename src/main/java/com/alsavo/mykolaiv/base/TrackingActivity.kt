/*
 * Abstract base for tab screens that drive location tracking through a bound LocalService. onStart
 * binds the service and listens for preference changes, and onStop undoes both. onResume and
 * onPause register and unregister a local broadcast receiver that shows each received location as
 * a toast. startTracking and stopTracking forward to the service once the binder has arrived, and
 * the fine-location permission flow ends in onRequestPermissionsResult, which starts updates when
 * permission is granted. mService is null until onServiceConnected runs, so calls made before then
 * are dropped by the safe calls.
 */
package com.alsavo.mykolaiv.base

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alsavo.mykolaiv.R
import com.alsavo.mykolaiv.service.LocalService
import com.alsavo.mykolaiv.service.LocationUpdatesHelper
import com.google.android.material.snackbar.Snackbar

/**
 * Passed to every permission request here and matched in onRequestPermissionsResult; results
 * carrying any other code are ignored.
 */
val REQUEST_PERMISSIONS_REQUEST_CODE = 34

/**
 * Log tag, declared top level so the whole package can use it.
 */
val TAG = "TrackingActivity"

abstract class TrackingActivity : BaseTabActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set only by the connection callbacks below; it is null until binding completes and again
     * after the service disconnects.
     */
    var mService: LocalService? = null
    /**
     * Becomes true on a successful bindService in onStart and false in onStop or
     * onServiceDisconnected; onStop unbinds only while it is true.
     */
    var mBound = false
    /**
     * Created in onCreate, so it is already non-null when onResume registers it.
     */
    var myReceiver: MyReceiver? = null

    val mServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast holds only for a binder returned by LocalService; any other binder would
            // throw ClassCastException here.
            val binder = service as LocalService.LocalBinder
            mService = binder.service
            mBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
            mBound = false
        }

    }

    /**
     * If the stored state says updates were requested earlier but fine-location permission is now
     * missing, it asks for the permission again right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myReceiver = MyReceiver()

        if (LocationUpdatesHelper.requestingLocationUpdates(this)) {
            if (!checkPermissions()) {
                requestPermissions()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)

        setButtonsState(LocationUpdatesHelper.requestingLocationUpdates(this))

        // BIND_AUTO_CREATE starts LocalService if needed; mService stays null until
        // onServiceConnected arrives asynchronously, but the binding holds from here on.
        mBound = bindService(
            Intent(this, LocalService::class.java), mServiceConnection,
            Context.BIND_AUTO_CREATE
        )

    }

    /**
     * Without permission it only asks for it, and updates then start from
     * onRequestPermissionsResult. With permission it does nothing if the service has not connected
     * yet.
     */
    fun startTracking() {
        if (!checkPermissions()) {
            Log.d("asdf", "requestPermissions")
            requestPermissions()
        } else {
            mService?.requestLocationUpdates()
            Log.d("asdf", "requestLocationUpdates")
        }
    }

    /**
     * Does nothing while mService is null.
     */
    fun stopTracking() {
        mService?.removeLocationUpdates()
    }

    override fun onResume() {

        super.onResume()
        // The receiver is registered only while the activity is resumed, so location broadcasts
        // sent while it is paused show no toast.
        myReceiver?.let {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                it,
                IntentFilter(LocalService.ACTION_BROADCAST)
            )
        }
    }

    override fun onPause() {
        myReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            super.onPause()
        }
    }

    override fun onStop() {
        // Unbinds only after a successful bindService; unbinding a connection that was never bound
        // throws IllegalArgumentException.
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    /**
     * Open so subclasses can replace the check; only ACCESS_FINE_LOCATION is tested.
     */
    open fun checkPermissions() =
        ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED


    /**
     * When the system says a rationale should be shown, an indefinite snackbar appears and the
     * request is made only after the user taps OK. Otherwise the request is made at once. Either
     * way the answer arrives in onRequestPermissionsResult.
     */
    open fun requestPermissions() {
        val shouldProvideRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.")
            Snackbar.make(
                findViewById(android.R.id.content),
                R.string.permission_rationale,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(
                android.R.string.ok,
                View.OnClickListener {
                    ActivityCompat.requestPermissions(
                        this@TrackingActivity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_PERMISSIONS_REQUEST_CODE
                    )
                }).show()
        } else {
            Log.i(TAG, "Requesting permission")
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Log.i(TAG, "onRequestPermissionResult")
        // Results for other request codes fall through untouched.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            when {
                // An empty result array means the dialog closed without a choice, so nothing
                // changes.
                grantResults.size <= 0 -> Log.i(TAG, "User interaction was cancelled.")
                // Only the first result is read because exactly one permission is requested; on
                // grant, updates start if the service is bound.
                grantResults[0] == PackageManager.PERMISSION_GRANTED -> mService?.requestLocationUpdates()
                else -> {
                    // On denial, the snackbar action opens the system app-details settings screen
                    // for the package named below, where the permission can be granted by hand.
                    setButtonsState(false)
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE
                    ).setAction(R.string.settings,
                        View.OnClickListener {
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts(
                                    "package",
                                    "com.alsavo.mykolaiv", null
                                )
                                // NEW_TASK opens the settings screen in its own task instead of on
                                // this activity's stack.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            startActivity(intent)
                        }
                    ).show()
                }
            }
        }
    }

    private fun setButtonsState(requestingLocationUpdates: Boolean) {

    }

    /**
     * A nested class that is not inner, so it holds no reference to the activity and shows the
     * toast through the context it receives. Broadcasts without a location extra are ignored.
     */
    class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val location = intent.getParcelableExtra<Location>(LocalService.EXTRA_LOCATION)
            location?.let {
                Toast.makeText(
                    context, LocationUpdatesHelper.getLocationText(it),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Reacts only to the requesting_location_updates key and reads it with false as the default
     * when the key is absent.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == "requesting_location_updates") {
            setButtonsState(
                sharedPreferences.getBoolean(
                    "requesting_location_updates",
                    false
                )
            )
        }
    }
}
