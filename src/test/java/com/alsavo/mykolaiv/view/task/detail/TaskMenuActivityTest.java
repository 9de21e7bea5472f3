/*
 * Tracks a saved route in TaskMenuActivity from start to reset. It feeds three GPS fixes through
 * Robolectric's LocationManager shadow, each at a set time on a clock that Joda is pinned to as
 * well. It then checks that the map draws the fixes as a polyline inside its view, that the
 * statistics and share text show the summed distance and time, that a fix after stopping is not
 * stored, and that reset clears the waypoints.
 */
package com.alsavo.mykolaiv.view.task.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.entities.MyPath;
import com.alsavo.mykolaiv.data.entities.Path;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskMenuActivityTest {

    private final Backend backend = new Backend();
    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Fake time in epoch millis; only feed moves it forward, and each fix and Joda's clock take
     * it.
     */
    private long clock = 1_600_000_000_000L;

    @After
    public void tearDown() throws Exception {
        // Joda's clock is frozen by feed, so it is restored here, or later tests would see a fixed
        // time.
        DateTimeUtils.setCurrentMillisSystem();
        backend.shutdown();
    }

    /** A saved route tracked through the statistics tab's buttons, the service and GPS fixes. */
    @Test
    public void trackingRecordsWaypointsThatTheStatisticsSumAndTheMapDraws() throws Exception {
        Host.syncSampleData(backend);
        // Used to save the task before the activity opens and later to count the recorded
        // waypoints.
        DataManager dataManager = new TaskMenuActivityPresenter().dataManager;
        Path path = dataManager.getPathList().get(0);
        dataManager.saveTask(new MyPath(path.getId(), false, "2020-12-01 10:00:00"));
        MyPath myPath = dataManager.getTasks().get(0);
        // The read-back task gets its Path attached before it goes into the activity's intent.
        myPath.setPath(path);
        Host.bindLocalService();
        TaskMenuActivity activity = Robolectric.buildActivity(TaskMenuActivity.class,
                TaskMenuActivity.Companion.getIntent(app, myPath)).setup().get();

        select(activity, R.id.itStatistics);
        click(activity, R.id.start_tracking_btn);
        // Out and back, 1.1 km each way: 2.2 km summed though the ends meet, over 2 min 5 s.
        List<GeoPoint> fed = new ArrayList<>();
        // Each leg moves 0.01 degrees of latitude, about 1.11 km; the clock steps of 0, 60 and 5
        // seconds add to 125 s.
        fed.add(feed(46.96, 31.98, 0));
        fed.add(feed(46.97, 31.98, 60_000));
        fed.add(feed(46.96, 31.98, 65_000));

        select(activity, R.id.itMap);
        MapView map = activity.findViewById(R.id.map);
        List<List<GeoPoint>> lines = new ArrayList<>();
        // Gathers each polyline's points; one of them must equal the fed fixes, in order.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) lines.add(((Polyline) overlay).getActualPoints());
        }
        assertTrue(lines.contains(fed));
        // The map must also be framed so every fix lies inside its visible bounding box.
        for (GeoPoint point : fed) assertTrue(point + " off screen", map.getBoundingBox().contains(point));

        select(activity, R.id.itStatistics);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop_tracking_view).getVisibility());
        assertEquals("2.2 km", text(activity, R.id.length_textTraveled));
        // 125 s shows as "2 m": the leftover seconds are dropped.
        assertEquals("2 m", text(activity, R.id.tvTimeTraveled));
        click(activity, R.id.share_btn);
        // The started intent is a chooser; the shared intent sits inside it under EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I travelled the route " + path.getTitle() + ": 2 m, 2.2 km.",
                shared.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        click(activity, R.id.stop_tracking_btn);
        // A fix fed after stopping, another 60 s on, must not be recorded: the count stays at the
        // three fed while tracking.
        feed(46.97, 31.98, 60_000);
        assertEquals(3, dataManager.getWaypoints(path.getId()).size());

        click(activity, R.id.reset_text);
        // Reset clears the route's waypoints, and the shown length falls back to "0.0 km".
        assertEquals(0, dataManager.getWaypoints(path.getId()).size());
        assertEquals("0.0 km", text(activity, R.id.length_textTraveled));
    }

    /** A GPS fix afterMillis after the previous one, on the shadow's GPS provider. */
    private GeoPoint feed(double lat, double lng, long afterMillis) {
        // Advances the shared clock, so afterMillis is counted from the previous fix.
        clock += afterMillis;
        DateTimeUtils.setCurrentMillisFixed(clock);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(clock);
        // Elapsed realtime is the same clock in nanoseconds, 1,000,000 per millisecond.
        location.setElapsedRealtimeNanos(clock * 1_000_000);
        shadowOf(locationManager).simulateLocation(location);
        // Idling delivers the fix to registered listeners before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return new GeoPoint(lat, lng);
    }

    /**
     * Switches tab through the bottom menu and idles so the tab's content is in place before the
     * test reads it.
     */
    private static void select(TaskMenuActivity activity, int tabId) {
        ((BottomNavigationViewEx) activity.findViewById(R.id.bottom_menu)).setSelectedItemId(tabId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so work it posts to the main looper has run.
     */
    private static void click(TaskMenuActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(TaskMenuActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
