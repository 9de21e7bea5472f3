package com.alsavo.mykolaiv.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alsavo.mykolaiv.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Reads and works the category lists of the main screen's tabs as a user sees them. */
public final class ListRows {

    private ListRows() {}

    /** The displayed rows of the tab's list: "#Category", a title, "+" (expand) or "-" (collapse). */
    public static List<String> rows(FragmentActivity activity) {
        // Idles first so that pending adapter and layout updates are on screen.
        idle();
        RecyclerView list = activity.findViewById(R.id.items_list);
        List<String> rows = new ArrayList<>();
        // Walks only the attached child views, that is the rows laid out on screen, not every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The checks run in this order, so a row holding several of these ids is counted by
            // the first one found.
            if (row.findViewById(R.id.category_text) != null) rows.add("#" + text(row, R.id.category_text));
            else if (row.findViewById(R.id.title_text) != null) rows.add(text(row, R.id.title_text));
            else if (row.findViewById(R.id.expand_btn) != null) rows.add("+");
            else if (row.findViewById(R.id.collapse_btn) != null) rows.add("-");
        }
        return rows;
    }

    /** The view with this id inside the index-th displayed row. */
    public static View inRow(FragmentActivity activity, int index, int id) {
        RecyclerView list = activity.findViewById(R.id.items_list);
        // index counts displayed children, not adapter positions.
        return list.getChildAt(index).findViewById(id);
    }

    /** Types the query into the toolbar's search view and waits for the filtered rows. */
    public static List<String> search(FragmentActivity activity, String query) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        List<String> before = rows(activity);
        // Passing false changes the text without submitting, so the filtering has to follow text
        // changes.
        search.setQuery(query, false);
        long end = System.currentTimeMillis() + 5000;
        while (rows(activity).equals(before) && System.currentTimeMillis() < end) Thread.sleep(20);
        return rows(activity);
    }

    /** Pulls the tab's list down: runs the refresh listener, as the finished pull gesture does. */
    public static List<String> pull(FragmentActivity activity) throws ReflectiveOperationException {
        idle();
        // The listener is kept in the library's private field mListener. If that field is absent,
        // this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_layout))).onRefresh();
        // rows() idles the main looper, so results the refresh posts are shown.
        return rows(activity);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
