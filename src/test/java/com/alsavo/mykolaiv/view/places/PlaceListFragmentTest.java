/*
 * Opens MainActivity on the places tab after a sync and checks the rows grouped by category. It
 * then expands one group, searches for a place in a collapsed group and opens it.
 */
package com.alsavo.mykolaiv.view.places;

import static com.alsavo.mykolaiv.view.ListRows.inRow;
import static com.alsavo.mykolaiv.view.ListRows.rows;
import static com.alsavo.mykolaiv.view.ListRows.search;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.alsavo.mykolaiv.Host;
import com.alsavo.mykolaiv.R;
import com.alsavo.mykolaiv.backend.Backend;
import com.alsavo.mykolaiv.view.menu.MainActivity;
import com.alsavo.mykolaiv.view.place.detail.PlaceActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceListFragmentTest {

    private final Backend backend = new Backend();

    @After
    public void tearDown() throws Exception {
        // Frees the Backend's port after each test, failed or not.
        backend.shutdown();
    }

    @Test
    public void placesGroupExpandAndFindInACollapsedCategory() throws Exception {
        // The intent the sync returns is the one MainActivity is built with.
        Intent intent = Host.syncSampleData(backend);
        Host.bindLocalService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        activity.setSelectedTabId(R.id.itPlaces);

        assertEquals(asList("#Museums", "Museum of Shipbuilding and the Fleet", "+", "#Landmarks", "Admiralty", "+"), rows(activity));
        // Index 5 of the rows above is the landmarks group's "+" row; its expand button adds the
        // group's other places and turns the row into "-".
        inRow(activity, 5, R.id.expand_btn).performClick();
        assertEquals(asList("#Museums", "Museum of Shipbuilding and the Fleet", "+",
                "#Landmarks", "Admiralty", "Fleet Boulevard", "St. Joseph's Church", "-"), rows(activity));

        // The Art Museum sits in the collapsed museums.
        assertEquals(asList("Art Museum"), search(activity, "Art Museum"));
        ((ViewGroup) activity.findViewById(R.id.items_list)).getChildAt(0).performClick();
        // Clicking the first search result must start PlaceActivity.
        Intent place = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaceActivity.class.getName(), place.getComponent().getClassName());
    }
}
