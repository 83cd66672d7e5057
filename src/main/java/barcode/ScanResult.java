package barcode;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Read-only view of one decoded barcode, with its text, bounds, corners, format and mode.
 */
public interface ScanResult {

    String getText();

    String getRawText();

    Rect getBounds();

    Point[] getCornerPoints();

    int getFormat();

    int getMode();

    /** What tells one barcode from another: its raw text. */
    default String getIdentifier() {
        return getRawText();
    }
}
