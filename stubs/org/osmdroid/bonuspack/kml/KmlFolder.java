// Stand-in for osmbonuspack (org.osmdroid.bonuspack), not the original library: the root of a
// KmlDocument, holding the points read from the KML file and their bounding box.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class KmlFolder {

    /** Every point of every <coordinates> element, in file order. */
    final List<GeoPoint> points = new ArrayList<>();
    /** The points of the first LineString. */
    final List<GeoPoint> lineString = new ArrayList<>();

    /** The box around all points, or null when the folder has none. */
    public BoundingBox getBoundingBox() {
        return points.isEmpty() ? null : BoundingBox.fromGeoPoints(points);
    }
}
