package com.alsavo.mykolaiv.view.menu;

import static com.alsavo.mykolaiv.view.ListRows.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.view.feedback.FeedbackActivity;
import com.alsavo.mykolaiv.view.paths.PathListFragment;
import com.alsavo.mykolaiv.view.places.PlaceListFragment;
import com.alsavo.mykolaiv.view.settings.SettingsFragment;
import com.alsavo.mykolaiv.view.splash.SplashActivity;
import com.alsavo.mykolaiv.view.tasks.MyPathListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open() {
        Host.bindLocalService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private void assertTab(MainActivity activity, int tabId, Class<?> fragment, int title) {
        activity.setSelectedTabId(tabId);
        idle();
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass());
        assertEquals(activity.getString(title), activity.getSupportActionBar().getTitle());
    }

    /** On an empty database (no sync): every tab opens its screen and title, the lists show their empty view. */
    @Test
    public void tabsOpenTheirScreensAndBackTwiceCloses() {
        MainActivity activity = open();
        assertEquals(PathListFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass());
        assertEquals(activity.getString(R.string.t_catalog), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_linear).getVisibility());
        assertTab(activity, R.id.itPlaces, PlaceListFragment.class, R.string.t_objects);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_linear).getVisibility());
        assertTab(activity, R.id.itTasks, MyPathListFragment.class, R.string.t_my_routes);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_linear).getVisibility());
        assertTab(activity, R.id.itSettings, SettingsFragment.class, R.string.t_settings);

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.to_close_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsRestartFeedbackAndShare() {
        MainActivity activity = open();
        activity.setSelectedTabId(R.id.itSettings);
        idle();
        activity.findViewById(R.id.feedback_btn).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        activity.findViewById(R.id.tvRestart).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
