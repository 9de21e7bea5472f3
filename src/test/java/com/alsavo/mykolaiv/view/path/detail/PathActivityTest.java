/*
 * Before each test Host.syncSampleData fills the app from the Backend's sample data; the tests
 * then take a path from the DataManager and open PathActivity for it. The first checks the detail
 * texts, the photo viewer, the map's overlays and fitting, and opening a place from the places
 * tab. The second hides the path's route file to show the map without a route, then restores it
 * and shows the map again. showTab clicks a tab and idles the looper; overlays turns the map's
 * overlays into readable strings.
 */
package com.alsavo.mykolaiv.view.path.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alsavo.mykolaiv.App;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.data.entities.Path;
import com.alsavo.mykolaiv.view.place.detail.PlaceActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PathActivityTest {

    private final Backend backend = new Backend();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sync() throws Exception {
        Host.syncSampleData(backend);
    }

    @After
    public void shutdown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void pathShowsItsDetailRouteMapAndPlacesAndOpensAPlace() {
        // Placing the app's location on path-1's first route point makes the distance to the start
        // read "0.0 km".
        App.Companion.setGeoPoint(new GeoPoint(46.9648, 31.9915)); // path-1's first route point
        Path path = path("path-1");
        PathActivity activity = open(path);
        assertEquals("Soborna Street", text(activity, R.id.category_text));
        assertEquals("1 km", text(activity, R.id.length_text));
        assertEquals("0.0 km", text(activity, R.id.start_text));
        RecyclerView photos = activity.findViewById(R.id.image_list);
        // Taps the photo at adapter position 1; the viewer dialog's content has a ViewPager as its
        // first child, which must open on that same position.
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rivPhoto).performClick();
        ViewGroup viewer = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals(1, ((ViewPager) viewer.getChildAt(0)).getCurrentItem()); // opened on the tapped photo

        MapView map = showTab(activity, R.id.itMap);
        // Drawing order: the route polyline of 7 points, then the start and finish markers, then
        // one marker per place.
        assertEquals(Arrays.asList("route of 7", activity.getString(R.string.t_start), activity.getString(R.string.t_finish),
                "Art Museum", "St. Joseph's Church"), overlays(map));
        assertTrue(map.getZoomLevelDouble() > map.getMinZoomLevel()); // fitted to the route, not left at the floor
        // Each route point must lie inside the visible bounding box.
        for (GeoPoint point : path.getGeoPointList()) assertTrue(map.getBoundingBox().contains(point));

        showTab(activity, R.id.itPlaces);
        RecyclerView places = activity.findViewById(R.id.items_list);
        assertEquals(2, places.getAdapter().getItemCount());
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first place row starts PlaceActivity; Robolectric only records the intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void routeFileNotThereYetLeavesTheMapWithoutRouteUntilItArrives() {
        Path path = path("path-3");
        // Renaming moves the route file aside; the assertion stops the test if the rename fails.
        File route = path.getFile(), away = new File(route.getPath() + ".away");
        assertTrue(route.renameTo(away));
        PathActivity activity = open(path);
        // Without the file only markers remain: no polyline and no start or finish markers.
        assertEquals(Arrays.asList("Fleet Boulevard", "Museum of Shipbuilding and the Fleet", "St. Joseph's Church"),
                overlays(showTab(activity, R.id.itMap)));

        assertTrue(away.renameTo(route));
        // Leaving the map tab and coming back rebuilds its overlays, which now find the restored
        // file and put a 9-point route first.
        showTab(activity, R.id.itDetail);
        assertEquals("route of 9", overlays(showTab(activity, R.id.itMap)).get(0));
    }

    private Path path(String id) {
        // A new presenter's dataManager returns the synced paths; a missing id fails with an
        // AssertionError naming it.
        for (Path path : new PathActivityPresenter().dataManager.getPathList()) if (path.getId().equals(id)) return path;
        throw new AssertionError(id);
    }

    private PathActivity open(Path path) {
        return Robolectric.buildActivity(PathActivity.class, PathActivity.Companion.getIntent(app, path)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click lets the tab switch finish before the map view is looked up.
     */
    static MapView showTab(Activity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.map);
    }

    /** The map's overlays in drawing order: a route as its point count, a marker as its title. */
    static List<String> overlays(MapView map) {
        List<String> list = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            // getActualPoints counts the route's points, so a route reads as "route of N".
            if (overlay instanceof Polyline) list.add("route of " + ((Polyline) overlay).getActualPoints().size());
            if (overlay instanceof Marker) list.add(((Marker) overlay).getTitle());
        }
        return list;
    }
}
