// Stand-in for osmbonuspack (org.osmdroid.bonuspack), not the original library: an osmdroid
// Overlay drawing one image centred on a point, a given width in metres wide (height from the
// image's proportions), turned by its bearing.
package org.osmdroid.bonuspack.overlays;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public class GroundOverlay extends Overlay {

    private GeoPoint position;
    private Drawable image;
    private float widthMeters;
    private float bearing;

    public void setPosition(GeoPoint position) {
        this.position = position;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setDimensions(float widthMeters) {
        this.widthMeters = widthMeters;
    }

    public float getBearing() {
        return bearing;
    }

    /** Degrees clockwise. */
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        if (position == null || image == null) return;
        Point center = projection.toPixels(position, null);
        float width = projection.metersToPixels(widthMeters, position.getLatitude(), projection.getZoomLevel());
        int imageWidth = image.getIntrinsicWidth();
        int imageHeight = image.getIntrinsicHeight();
        float height = imageWidth > 0 && imageHeight > 0 ? width * imageHeight / imageWidth : width;
        int halfWidth = (int) (width / 2);
        int halfHeight = (int) (height / 2);

        canvas.save();
        canvas.rotate(bearing, center.x, center.y);
        image.setBounds(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth, center.y + halfHeight);
        image.draw(canvas);
        canvas.restore();
    }
}
