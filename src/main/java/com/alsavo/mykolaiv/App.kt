/*
 * App keeps process-wide state in its companion object. attachBaseContext stores the base context
 * and its external "xml" files directory. onCreate then builds the Dagger component, plants a
 * debug Timber tree and initialises Joda time. geoPoint holds a default until subscribeLocation is
 * called, and after that every location update overwrites it. Reading context or appComponent
 * before those callbacks run throws, because both are lateinit.
 */
package com.alsavo.mykolaiv

import android.app.Application
import android.content.Context
import com.alsavo.mykolaiv.di.AppComponent
import com.alsavo.mykolaiv.di.AppModule
import com.alsavo.mykolaiv.di.DaggerAppComponent
import com.alsavo.mykolaiv.utils.constants.RestConstants
import com.google.android.gms.location.LocationRequest
import io.reactivex.functions.Consumer
import java.io.File
import net.danlew.android.joda.JodaTimeAndroid
import org.osmdroid.util.GeoPoint
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import timber.log.Timber

class App : Application() {

    companion object {
        lateinit var context: Context
        lateinit var appComponent: AppComponent
        /**
         * Stays null if getExternalFilesDir returns null, which it does when external storage is
         * unavailable.
         */
        var fileStorage: File? = null
        var geoPoint: GeoPoint = RestConstants.DEFAULT_GEOPOINT

        fun subscribeLocation(context: Context) {
            // Asks for high-accuracy fixes at an interval of GET_LOCATION_INTERVAL, which is 10000
            // ms.
            val request = LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(GET_LOCATION_INTERVAL)

            ReactiveLocationProvider(context)
                .getUpdatedLocation(request)
                .subscribe(Consumer {
                    // The latest fix replaces geoPoint, so readers get the most recent location.
                    geoPoint = it._toGeoPoint()
                }, Consumer {
                    // A failed subscription ends the updates; geoPoint keeps its last value.
                    Timber.e(it)
                })
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        base?.let {
            context = it
            fileStorage = it.getExternalFilesDir("xml")
        }
    }

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
        setupLogging()
        JodaTimeAndroid.init(this)
    }

    private fun setupLogging() {
        Timber.plant(Timber.DebugTree())
    }
}
