package com.alsavo.mykolaiv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.view.splash.SplashActivity;
import com.alsavo.mykolaiv.service.LocalService;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The parts of the Android system that Robolectric leaves to its caller, for the start command and
 * the tests: the service that an activity binds, and the downloads that DownloadManager queues.
 */
public final class Host {

    /**
     * The number of DownloadManager requests already fetched. It is static, so it carries over
     * between tests in one JVM.
     */
    private static int fetched = 0;

    private Host() {}

    /** Grants what a user grants at the splash's permission request. */
    public static void grantPermissions() {
        // This sets the grants directly; no dialog is involved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Starts the backend stand-in with the sample data and runs the app's start-up job on it: the
     * splash syncs everything and opens MainActivity (returned as the started intent, not built).
     * The caller shuts the backend down.
     */
    public static Intent syncSampleData(Backend backend) throws Exception {
        // The property must be set before the splash first builds Retrofit. The singleton Retrofit
        // keeps the URL it was built with.
        System.setProperty("mykolaiv.api", backend.start());
        grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The wait is capped at 30 seconds. The loop ends once an activity start is recorded or
        // the time runs out.
        long end = System.currentTimeMillis() + 30000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            // Idling runs main-looper work, fetching serves downloads the sync queued, and the
            // sleep gives background threads time to move.
            shadowOf(Looper.getMainLooper()).idle();
            fetchDownloads();
            Thread.sleep(20);
        }
        // One more pass catches requests queued during the last round.
        fetchDownloads();
        // Unlike peek, this consumes the recorded intent. It returns null if nothing started
        // before the timeout.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Creates LocalService, as the system does for BIND_AUTO_CREATE, and hands its binder to bindService. */
    public static LocalService bindLocalService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LocalService.class);
        // create() runs onCreate, so the service has its DataManager and LocationManager before
        // binding.
        LocalService service = Robolectric.buildService(LocalService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, LocalService.class), service.onBind(intent));
        return service;
    }

    /** Fetches every request queued since the last call into its destination file. */
    public static void fetchDownloads() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Fewer requests than already counted means the request list started over, so counting
        // restarts from 0.
        if (downloads.getRequestCount() < fetched) fetched = 0;
        while (fetched < downloads.getRequestCount()) {
            // fetched advances before the copy, so a request whose copy throws is not tried again.
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(fetched++));
            try (InputStream input = new URL(request.getUri().toString()).openStream()) {
                // REPLACE_EXISTING overwrites a file from an earlier run. The destination's parent
                // directory must already exist.
                Files.copy(input, Paths.get(request.getDestination().getPath()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
