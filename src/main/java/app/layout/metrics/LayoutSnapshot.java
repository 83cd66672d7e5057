/*
 * Stores a ScanResult together with the bounds and corner points it returned at construction, so
 * readers use these fields instead of calling its getters again.
 */
package app.layout.metrics;

import android.graphics.Point;
import android.graphics.Rect;

import barcode.ScanResult;

public final class LayoutSnapshot {
    public final ScanResult source;

    public final Rect bounds;

    public final Point[] corners;

    public LayoutSnapshot(ScanResult result) {
        this.source = result;
        this.bounds = result.getBounds();
        this.corners = result.getCornerPoints();
    }
}
