/*
 * Syncs sample data from the local Backend, picks place-1 from path-2's places and opens
 * PlaceActivity on it, then checks in turn its address, photo list, dial intent, photo viewer and
 * map marker. All steps share one activity, so their order matters: the dial intent is read before
 * any dialog opens, and the viewer is dismissed before the map tab is clicked.
 */
package com.alsavo.mykolaiv.view.place.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.data.entities.Place;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaceActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server.
     */
    private final Backend backend = new Backend();

    @After
    public void shutdown() throws Exception {
        // Runs after a failed test too, so the server's port is released either way.
        backend.shutdown();
    }

    @Test
    public void placeOfAPathShowsAddressAndPhotosDialsItsFirstPhoneAndCentresItsMarker() throws Exception {
        Host.syncSampleData(backend);
        Application app = RuntimeEnvironment.getApplication();
        Place place = null;
        // The place is read back through the presenter's data manager, so it is the row as stored
        // after the sync; if several rows had id place-1, the last one would win.
        for (Place row : new PlaceActivityPresenter().dataManager.getPlacesByPathId("path-2")) if (row.getId().equals("place-1")) place = row;
        PlaceActivity activity = Robolectric.buildActivity(PlaceActivity.class, PlaceActivity.Companion.getIntent(app, place)).setup().get();

        assertEquals("4 Admiralska St", ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.image_list)).getAdapter().getItemCount());

        // A dialer activity that accepts ACTION_DIAL with the default category and a tel: URI,
        // added to Robolectric's package manager so the phone click's intent has an activity to
        // resolve to.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        activity.findViewById(R.id.phone_list_text).performClick();
        // Takes the oldest intent the activity started and removes it from the record.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:+380 512 00-00-11", started.getData().toString());

        // A photo opened by its address: loading shows until the viewer opens with it.
        activity.gotoShowImage(activity, Uri.parse(place.getPlaceExtension().getUrl3().get(0)));
        // The dialog showing right after the call is taken as the loading indicator.
        Dialog hud = ShadowDialog.getLatestDialog();
        // Idles the main looper every 20 ms until a newer dialog replaces the indicator, giving up
        // after 10 seconds; the sleep gives loading work off the main thread time to finish.
        for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == hud && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(hud.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.itMap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = activity.findViewById(R.id.map);
        assertEquals(1, map.getOverlays().size());
        assertEquals("Museum of Shipbuilding and the Fleet", ((Marker) map.getOverlays().get(0)).getTitle());
        // A tolerance of 1e-3 degrees is about 110 m of latitude.
        assertEquals(46.9757, map.getMapCenter().getLatitude(), 1e-3);
        assertEquals(31.9868, map.getMapCenter().getLongitude(), 1e-3);
    }
}
