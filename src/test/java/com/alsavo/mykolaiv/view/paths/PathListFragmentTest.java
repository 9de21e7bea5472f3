/*
 * Syncs the sample data, opens MainActivity with the intent that sync produced and works the
 * catalog list through ListRows. It expands and collapses a category, searches for a route hidden
 * in a collapsed category, saves it to My routes and opens it from both lists. Started activities
 * are only recorded by Robolectric and are checked by class name.
 */
package com.alsavo.mykolaiv.view.paths;

import static com.alsavo.mykolaiv.view.ListRows.idle;
import static com.alsavo.mykolaiv.view.ListRows.inRow;
import static com.alsavo.mykolaiv.view.ListRows.rows;
import static com.alsavo.mykolaiv.view.ListRows.search;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.view.menu.MainActivity;
import com.alsavo.mykolaiv.view.path.detail.PathActivity;
import com.alsavo.mykolaiv.view.task.detail.TaskMenuActivity;
import com.alsavo.mykolaiv.view.tasks.MyPathAdapter;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PathListFragmentTest {

    private final Backend backend = new Backend();

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void catalogGroupsExpandsFindsAndSavesToMyRoutes() throws Exception {
        Intent intent = Host.syncSampleData(backend);
        Host.bindLocalService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals(asList("#Walking routes", "Soborna Street", "+", "#Cycling routes", "Old town loop", "+"), rows(activity));
        // Row 2 is the "+" under Walking routes; expanding inserts Admiralska Street and turns the
        // "+" into "-".
        inRow(activity, 2, R.id.expand_btn).performClick();
        assertEquals(asList("#Walking routes", "Soborna Street", "Admiralska Street", "-", "#Cycling routes", "Old town loop", "+"),
                rows(activity));
        // After the expansion the collapse button is in row 3, one row further down.
        inRow(activity, 3, R.id.collapse_btn).performClick();
        assertEquals(asList("#Walking routes", "Soborna Street", "+", "#Cycling routes", "Old town loop", "+"), rows(activity));

        // Admiralska Street sits in the collapsed walking routes.
        assertEquals(asList("Admiralska Street"), search(activity, "Admiralska"));
        // Row 0 is the only search result; its checked button saves the route, which the toast
        // confirms.
        inRow(activity, 0, R.id.checked_btn).performClick();
        assertEquals(activity.getString(R.string.m_route_saved), ShadowToast.getTextOfLatestToast());
        ((android.view.ViewGroup) activity.findViewById(R.id.items_list)).getChildAt(0).performClick();
        Intent path = shadowOf(activity).getNextStartedActivity();
        assertEquals(PathActivity.class.getName(), path.getComponent().getClassName());

        activity.setSelectedTabId(R.id.itTasks);
        // The saved route is the only row in My routes.
        assertEquals(asList("Admiralska Street"), rows(activity));
        // My routes rows are found by their route's title.
        AtomicBoolean filtered = new AtomicBoolean();
        RecyclerView list = activity.findViewById(R.id.items_list);
        ((MyPathAdapter) list.getAdapter()).getFilter().filter("Admiral", count -> filtered.set(true));
        // Idles the main looper every 20 ms until the filter has finished, for at most 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; !filtered.get() && System.currentTimeMillis() < end; Thread.sleep(20)) idle();
        assertEquals(asList("Admiralska Street"), rows(activity));
        ((android.view.ViewGroup) activity.findViewById(R.id.items_list)).getChildAt(0).performClick();
        // Tapping a My routes row opens TaskMenuActivity, not PathActivity.
        assertEquals(TaskMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
