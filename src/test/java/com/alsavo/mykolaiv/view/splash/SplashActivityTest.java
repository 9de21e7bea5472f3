/*
 * Checks three ways start-up ends in MainActivity. A sync against the local Backend gets there
 * with no toast. The skip button gets there while a sync to an unreachable API fails behind it.
 * Failed syncs, with the server unreachable and then offline, show one error toast and start
 * MainActivity once. Robolectric's toast record is static, so assertOpenedMainOnce resets it after
 * each check.
 */
package com.alsavo.mykolaiv.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.view.menu.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startUpSyncOpensMain() throws Exception {
        Backend backend = new Backend();
        Intent next = Host.syncSampleData(backend);
        backend.shutdown();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void skipOpensMain() {
        Host.grantPermissions();
        // Points the API property at a loopback address the sync cannot reach, as the failure
        // cases below expect.
        System.setProperty("mykolaiv.api", "http://127.0.0.1:9/");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(activity.presenter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_btn).getVisibility());
        activity.findViewById(R.id.skip_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Skipping also finishes the splash activity.
        assertTrue(activity.isFinishing());
        awaitToast(); // the sync goes on behind and fails: let it end within this test
    }

    @Test
    public void failedSyncOpensMainOnce() {
        Host.grantPermissions();
        System.setProperty("mykolaiv.api", "http://127.0.0.1:9/");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the failure toast, the sign that the background sync has ended.
        awaitToast();
        assertOpenedMainOnce(activity);

        // offline, the whole chain fails inside startSync
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling once is enough here, where the first case needed awaitToast's loop.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpenedMainOnce(activity);
    }

    /**
     * Idles the main looper until a toast appears or 10 seconds pass; on timeout it returns
     * quietly and the caller's assertions fail instead.
     */
    private static void awaitToast() {
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void assertOpenedMainOnce(SplashActivity activity) {
        // Idles first so that any late second start or toast is recorded before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.m_could_not_sync), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second started intent would mean MainActivity was opened twice.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Clears the static toast record so the next activity's toast is counted from zero.
        ShadowToast.reset();
    }
}
