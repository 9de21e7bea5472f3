/*
 * Checks under Robolectric that App.Companion.subscribeLocation connects App's geo point to the
 * location manager. Order matters: permissions are granted before subscribing, then a fix is
 * simulated, and only then is the main looper drained, so queued callbacks run before the assert.
 */
package com.alsavo.mykolaiv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Supplies the Android framework classes and the application that RuntimeEnvironment returns.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** App.geoPoint, from which the lists measure distances, follows the device's GPS fixes. */
    @Test
    public void subscribedLocationFollowsTheDevice() {
        Context app = RuntimeEnvironment.getApplication();
        Host.grantPermissions();
        App.Companion.subscribeLocation(app);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(46.97);
        location.setLongitude(31.99);
        // The fix is pushed through the shadow of the same LocationManager the app obtains from
        // its context.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the main looper's queued work so any callbacks posted there are delivered; without
        // it, the assert could run before the geo point changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new GeoPoint(46.97, 31.99), App.Companion.getGeoPoint());
    }
}
