// Stand-in for osmbonuspack (org.osmdroid.bonuspack), not the original library: reads the
// <coordinates> ("lng,lat[,alt]" tuples) of a KML file into its root folder and hands out the
// points of the first LineString.
package org.osmdroid.bonuspack.kml;

import android.util.Xml;

import org.osmdroid.util.GeoPoint;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class KmlDocument {

    public KmlFolder mKmlRoot = new KmlFolder();

    /** Replaces the root with the file's points; false (root left as it was) when unreadable. */
    public boolean parseKMLFile(File file) {
        KmlFolder root = new KmlFolder();
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            boolean inLineString = false;
            boolean lineStringRead = false;
            // Only coordinates are kept; names, styles and placemarks are dropped, unlike
            // osmbonuspack, which builds a feature tree for the file.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = localName(parser.getName());
                    if (name.equals("LineString")) {
                        inLineString = true;
                    } else if (name.equals("coordinates")) {
                        List<GeoPoint> read = parseCoordinates(parser.nextText());
                        root.points.addAll(read);
                        if (inLineString && !lineStringRead) {
                            root.lineString.addAll(read);
                            lineStringRead = true;
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && localName(parser.getName()).equals("LineString")) {
                    inLineString = false;
                }
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            return false;
        }
        mKmlRoot = root;
        return true;
    }

    /** The points of the first LineString read; empty when there was none. */
    public List<GeoPoint> getLineStringPoints() {
        return new ArrayList<>(mKmlRoot.lineString);
    }

    private static String localName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }

    private static List<GeoPoint> parseCoordinates(String text) {
        List<GeoPoint> points = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            if (tuple.isEmpty()) continue;
            String[] parts = tuple.split(",");
            double longitude = Double.parseDouble(parts[0]);
            double latitude = Double.parseDouble(parts[1]);
            points.add(parts.length > 2
                    ? new GeoPoint(latitude, longitude, Double.parseDouble(parts[2]))
                    : new GeoPoint(latitude, longitude));
        }
        return points;
    }
}
