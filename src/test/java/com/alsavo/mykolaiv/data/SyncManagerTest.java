/*
 * Runs the app's sync chain from a new SettingsFragmentPresenter's SyncManager and records each
 * entity its listener reports as synced or failed. The first test points the API property at the
 * local Backend and checks the stored rows, the read-back lists, the enqueued downloads and the
 * first request's time window. The second points it at a loopback port that is not expected to
 * answer, so each network entity fails while EXTENSIONS, the local step, still syncs. Both go
 * through sync(), which blocks until FILE is reported either way.
 */
package com.alsavo.mykolaiv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.data.local.database.DataBase;
import com.alsavo.mykolaiv.di.DataModule;
import com.alsavo.mykolaiv.utils.helper.JodaHelperKt;
import com.alsavo.mykolaiv.view.settings.SettingsFragmentPresenter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.RecordedRequest;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sync chain through the SyncManager and DataManager that the app's Dagger graph builds. */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private final Backend backend = new Backend();
    /**
     * The listener fills these lists while the test thread sleeps in sync()'s polling loop, so
     * they are written and read from different threads; a copy-on-write list keeps each read
     * consistent.
     */
    private final List<Entities> synced = new CopyOnWriteArrayList<>();
    private final List<Entities> failed = new CopyOnWriteArrayList<>();

    @After
    public void stop() throws Exception {
        backend.shutdown();
    }

    @Test
    public void syncStoresEveryEntityFollowingPages() throws Exception {
        // Set before sync() builds the presenter, so every request in the run goes to the
        // Backend's address.
        System.setProperty("mykolaiv.api", backend.start());
        // Taken before the sync starts, so the last update stored for place_categories can be
        // checked to be no earlier than this (see the last assertion).
        DateTime start = DateTime.now();
        SettingsFragmentPresenter presenter = sync();
        // Comparing as sets ignores the order of reports and any duplicates; all seven entities
        // must be reported synced.
        assertEquals(Set.of(Entities.PLACE_CATEGORY, Entities.PLACE, Entities.PATH_CATEGORY, Entities.PATH,
                Entities.PATH_PLACE, Entities.FILE, Entities.EXTENSIONS), new HashSet<>(synced));
        assertFalse(presenter.syncManager.isSyncing()); // the extensions step ends the run

        // Opens the database through the same DataModule the app uses; the counts below rely on it
        // seeing the rows the sync wrote.
        DataBase db = new DataModule().provideDataBase(RuntimeEnvironment.getApplication());
        assertEquals(5, db.placeDao().getAll().size()); // three pages of two
        assertEquals(2, db.pathCategoryDao().getAll().size());
        assertEquals(3, db.pathDao().getAll().size());
        assertEquals(8, db.pathPlaceDao().getAll().size());
        assertEquals(25, db.fileDao().getAll().size());
        DataManager dataManager = presenter.dataManager;
        assertEquals(3, dataManager.getPathList().size());
        assertNotNull(dataManager.getPathList().get(0).getPathExtension().getUrl1());
        assertEquals(2, dataManager.getPlaceMap().size());
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's shadow DownloadManager only counts enqueued requests without fetching
        // them, so this checks that three were queued.
        assertEquals(3, shadowOf(downloads).getRequestCount());

        // the first run asks from two years back from today's midnight; a one-page entity then
        // stores the time taken before its request, so the next run asks from there
        String window = JodaHelperKt._toFullDateTime(DateTime.now().withTimeAtStartOfDay().minusYears(2));
        RecordedRequest first = backend.takeRequest(1);
        assertEquals(window, first.getRequestUrl().queryParameter("updated_at_from"));
        assertFalse(DateTime.parse(db.lastUpdateDao().getLastUpdate("place_categories").getUpdatedAt()).isBefore(start));
    }

    @Test
    public void failingEntitiesMoveTheChainOn() throws Exception {
        // Port 9 on loopback is not expected to accept connections, so each request fails quickly
        // instead of waiting for a timeout.
        System.setProperty("mykolaiv.api", "http://127.0.0.1:9/");
        sync();
        // each failure starts the next entity before it is reported, so reports may overtake
        assertEquals(Set.of(Entities.PLACE_CATEGORY, Entities.PLACE, Entities.PATH_CATEGORY, Entities.PATH,
                Entities.PATH_PLACE, Entities.FILE), new HashSet<>(failed));
        // Six reports that make a set of six distinct entities means each failed exactly once.
        assertEquals(6, failed.size());
        assertEquals(List.of(Entities.EXTENSIONS), synced); // the local step still runs, and ends the run
    }

    /**
     * Builds a presenter, hooks the recording listener onto its SyncManager, starts the sync and
     * returns the presenter so callers can reach its syncManager and dataManager.
     */
    private SettingsFragmentPresenter sync() throws InterruptedException {
        SettingsFragmentPresenter presenter = new SettingsFragmentPresenter();
        SyncManager syncManager = presenter.syncManager;
        syncManager.setOnSyncListener(new OnSyncListener() {
            @Override
            public void onSynced(Entities entity, String updatedAt) {
                synced.add(entity);
            }

            @Override
            public void onNotSynced(Entities entity, Throwable throwable) {
                failed.add(entity);
            }
        });
        syncManager.startSync();
        // Waits at most 20 seconds, checking every 20 ms, for FILE to appear in either list; FILE
        // is used as the sign that the network part of the chain is over.
        long end = System.currentTimeMillis() + 20000;
        while (!synced.contains(Entities.FILE) && !failed.contains(Entities.FILE) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Fails the test if the deadline passed with FILE reported in neither list.
        assertTrue(synced.contains(Entities.FILE) || failed.contains(Entities.FILE));
        return presenter;
    }
}
