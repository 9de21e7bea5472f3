/*
 * Opens MainActivity under Robolectric and works its tabs, back button, settings buttons and
 * lists. open() builds it either on an empty database, with a null intent, or with the main-screen
 * intent a SplashActivity started after syncing from the Backend; sync() runs a splash until that
 * intent appears and passes it to open(). Rows are compared in the form ListRows renders them, and
 * started activities are only recorded by Robolectric, so they are checked through
 * getNextStartedActivity.
 */
package com.alsavo.mykolaiv.view.menu;

import static com.alsavo.mykolaiv.view.ListRows.idle;
import static com.alsavo.mykolaiv.view.ListRows.pull;
import static com.alsavo.mykolaiv.view.ListRows.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.view.feedback.FeedbackActivity;
import com.alsavo.mykolaiv.view.paths.PathListFragment;
import com.alsavo.mykolaiv.view.places.PlaceListFragment;
import com.alsavo.mykolaiv.view.settings.SettingsFragment;
import com.alsavo.mykolaiv.view.splash.SplashActivity;
import com.alsavo.mykolaiv.view.tasks.MyPathListFragment;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each category shows one row and a "+" to expand; the same catalog rows appear in
     * PathListFragmentTest.
     */
    private static final List<String> PATHS = asList("#Walking routes", "Soborna Street", "+", "#Cycling routes", "Old town loop", "+");
    private static final List<String> PLACES = asList("#Museums", "Museum of Shipbuilding and the Fleet", "+", "#Landmarks", "Admiralty", "+");

    private final Backend backend = new Backend();

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** The main screen before any sync (the backend only answers once a splash syncs). */
    private MainActivity open(Intent intent) throws Exception {
        // Only the first open() in a test gets a null intent, so the Backend is started once; the
        // later open() from sync() reuses it.
        if (intent == null) System.setProperty("mykolaiv.api", backend.start());
        Host.grantPermissions();
        Host.bindLocalService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the splash that the intent starts until it opens the main screen, and opens that. */
    private MainActivity sync(Intent splash) throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent main = null;
        // Polls for up to 30 seconds, idling the main looper every 20 ms, until the splash has
        // started the next activity.
        for (long end = System.currentTimeMillis() + 30000; main == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            main = shadowOf(activity).getNextStartedActivity();
        }
        return open(main);
    }

    /**
     * Selects the tab, idles so the fragment transaction commits, then checks the fragment in
     * flContainer and the toolbar title.
     */
    private void assertTab(MainActivity activity, int tabId, Class<?> fragment, int title) {
        activity.setSelectedTabId(tabId);
        idle();
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass());
        assertEquals(activity.getString(title), activity.getSupportActionBar().getTitle());
    }

    /** On an empty database: every tab opens its screen and title, the lists show their empty view. */
    @Test
    public void tabsOpenTheirScreensAndBackTwiceCloses() throws Exception {
        MainActivity activity = open(null);
        assertEquals(PathListFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass());
        assertEquals(activity.getString(R.string.t_catalog), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_linear).getVisibility());
        assertTab(activity, R.id.itPlaces, PlaceListFragment.class, R.string.t_objects);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_linear).getVisibility());
        assertTab(activity, R.id.itTasks, MyPathListFragment.class, R.string.t_my_routes);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_linear).getVisibility());
        assertTab(activity, R.id.itSettings, SettingsFragment.class, R.string.t_settings);

        // The first press only shows the "to close" toast instead of finishing.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.to_close_app), ShadowToast.getTextOfLatestToast());
        // A tab click in between disarms the first press.
        assertTab(activity, R.id.itPaths, PathListFragment.class, R.string.t_catalog);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Two toasts: the press before the tab click and this one, so the tab click reset the
        // first press and this press counted as a first press again.
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        // A second press right after a first one finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** Feedback and share open their screens; restart closes the main screen and syncs again through the splash. */
    @Test
    public void settingsRestartSyncsAgainAndTheListsShowIt() throws Exception {
        MainActivity activity = open(null);
        assertEquals(asList(), rows(activity));
        activity.setSelectedTabId(R.id.itSettings);
        idle();
        activity.findViewById(R.id.feedback_btn).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps an ACTION_SEND intent inside a chooser.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.findViewById(R.id.tvRestart).performClick();
        // Restart finishes the main screen and starts the splash, whose sync then fills the list
        // shown by the new main screen.
        assertTrue(activity.isFinishing());
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(PATHS, rows(sync(splash)));
    }

    /** A sync that ends after the lists were shown (the splash skipped) reaches them by pulling down. */
    @Test
    public void pullToRefreshShowsWhatALaterSyncBrought() throws Exception {
        MainActivity activity = open(null);
        activity.setSelectedTabId(R.id.itPlaces);
        assertEquals(asList(), rows(activity));
        activity.setSelectedTabId(R.id.itPaths);
        assertEquals(asList(), rows(activity));
        // Runs a splash with no intent and opens a second main screen from it; the assertions
        // continue on the first activity, which shows nothing new until it is pulled.
        sync(null);
        // pull runs the refresh listener, which reloads the list from what the sync stored.
        assertEquals(PATHS, pull(activity));
        activity.setSelectedTabId(R.id.itPlaces);
        assertEquals(PLACES, pull(activity));
    }
}
