/*
 * Writes rows through the DAOs of the database the app builds and reads them back. The first test
 * shows that a repeated key replaces the row, that a missing key gives null and that update and
 * delete work. The second checks that converted columns, a Place's location and a PlaceExtension's
 * list of URLs, come back as written, null included.
 */
package com.alsavo.mykolaiv.data.local.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alsavo.mykolaiv.data.entities.LastUpdate;
import com.alsavo.mykolaiv.data.entities.Location;
import com.alsavo.mykolaiv.data.entities.MyPath;
import com.alsavo.mykolaiv.data.entities.PathCategory;
import com.alsavo.mykolaiv.data.entities.Place;
import com.alsavo.mykolaiv.data.entities.PlaceCategory;
import com.alsavo.mykolaiv.data.entities.PlaceExtension;
import com.alsavo.mykolaiv.data.local.database.DataBase;
import com.alsavo.mykolaiv.di.DataModule;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-written Dao_Impl queries, through the database the app builds (DataBase_Impl). */
@RunWith(RobolectricTestRunner.class)
public class DaoQueriesTest {

    /**
     * JUnit makes a new instance for each test method, so each test calls provideDataBase again.
     */
    private final DataBase db = new DataModule().provideDataBase(RuntimeEnvironment.getApplication());

    @Test
    public void keysAreReplacedAndLookedUp() {
        LastUpdateDao lastUpdates = db.lastUpdateDao();
        lastUpdates.insert(new LastUpdate("places", "2020-01-01"));
        // Same key "places" again: the read below returns the second value, so insert replaces by
        // key instead of adding a row.
        lastUpdates.insert(new LastUpdate("places", "2020-02-02"));
        assertEquals("2020-02-02", lastUpdates.getLastUpdate("places").getUpdatedAt());
        assertNull(lastUpdates.getLastUpdate("paths"));
        lastUpdates.deleteAll();
        assertTrue(lastUpdates.getAll().isEmpty());

        MyPathDao tasks = db.taskDao();
        tasks.insert(Arrays.asList(new MyPath("p1", false, "a"), new MyPath("p2", false, "b")));
        assertNull(tasks.getTrackingTask());
        // p2 again with the tracking flag set: getTrackingTask now finds it and the row count
        // stays 2, so this replaced the earlier p2.
        tasks.insert(new MyPath("p2", true, "c"));
        assertEquals("p2", tasks.getTrackingTask().getPathId());
        assertEquals(2, tasks.getAll().size());
        tasks.delete(new MyPath("p1", false, "a"));
        assertNull(tasks.getByPathId("p1"));

        db.pathCategoryDao().insert(new PathCategory("c1", "Walks", null, null, null, 1, "u", null, null));
        // Same id c1 with a new title; the read shows the update was applied to the existing row.
        db.pathCategoryDao().update(new PathCategory("c1", "Rides", null, null, null, 1, "u", null, null));
        assertEquals("Rides", db.pathCategoryDao().getCategory("c1").getTitleEn());
        db.placeCategoryDao().insert(new PlaceCategory("k1", "Museums", null, null, null, "#123456", 2, "u", null, null));
        assertEquals("#123456", db.placeCategoryDao().getCategory("k1").getColor());
        assertNull(db.placeCategoryDao().getCategory("k2"));
    }

    @Test
    public void convertedColumnsReadBack() {
        db.placeDao().insert(place("a", "k1"));
        db.placeDao().insert(place("b", "k2"));
        Place read = db.placeDao().getAllByCategoryId("k1").get(0);
        assertEquals("a", read.getId());
        // A delta of 0 demands that the latitude converted into the column and back is exactly
        // equal.
        assertEquals(46.97, read.getLocation().getLat(), 0);
        db.placeDao().deleteAll();
        assertTrue(db.placeDao().getAll().isEmpty());

        db.placeExtensionDao().insert(Arrays.asList(new PlaceExtension("a", "u1", null, null),
                new PlaceExtension("b", null, null, Arrays.asList("x", "y"))));
        // Rows come back in insertion order here: index 0 is "a", whose null url3 reads back as
        // null, not as an empty list.
        assertNull(db.placeExtensionDao().getAll().get(0).getUrl3());
        assertEquals(Arrays.asList("x", "y"), db.placeExtensionDao().getAll().get(1).getUrl3());

        db.locationDao().insert(Arrays.asList(new Location(1, 2, "p1"), new Location(3, 4, "p1"), new Location(5, 6, "p2")));
        assertEquals(2, db.locationDao().getAllByPathId("p1").size());
        assertEquals(2, db.locationDao().getAllByPathId("p1").get(1).getId());
    }

    /**
     * Only id, category and title vary; the fixed location 46.97, 31.99 is what the first
     * read-back checks.
     */
    private static Place place(String id, String categoryId) {
        return new Place(id, false, categoryId, "Title " + id, null, null, null, null, null,
                new Location(46.97, 31.99, null), "123", null, null, null, 0, "2020-01-01", null);
    }
}
