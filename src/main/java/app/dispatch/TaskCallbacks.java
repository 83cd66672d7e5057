package app.dispatch;

import android.util.Log;

import app.ui.barcode.BarcodeAnalyzer;

import com.lorribex.anylist.ui.vision.GraphicOverlay;

import functions.Callback;

import java.lang.ref.WeakReference;

/**
 * The barcode analyser's listeners on a scan task, one class for the four kinds: 0 closes the
 * frame when the scan is done, 1 hands the barcodes found to the result handler, 5 passes a
 * suggested zoom ratio to the analyser's zoom callback (through a weak reference, so the scanner
 * does not keep the analyser alive), and the failure listener logs the failure and clears the
 * overlay.
 */
public final class TaskCallbacks {
    public final int kind;
    public final Object target;
    public final BarcodeAnalyzer analyzer;

    public TaskCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.analyzer = null;
    }

    /** The failure listener of a scan of the overlay's frame. */
    public TaskCallbacks(GraphicOverlay overlay, BarcodeAnalyzer analyzer) {
        this.kind = 2;
        this.target = overlay;
        this.analyzer = analyzer;
    }

    /** The scan finished (0), found barcodes (1) or suggests a zoom ratio (5). */
    public Object onResult(Object value) {
        switch (kind) {
            case 0:
                ((z.d1_2) target).close();
                return null;
            case 1:
                return ((Callback) target).invoke(value);
            case 5: {
                BarcodeAnalyzer owner = (BarcodeAnalyzer) ((WeakReference) target).get();
                if (owner == null || owner.stopped) {
                    return Boolean.FALSE;
                }
                owner.secondaryCallback.invoke(value);
                return Boolean.TRUE;
            }
            default:
                return null;
        }
    }

    /** The scan failed. */
    public void onFailure(Exception exception) {
        Log.w("BarcodeAnalyzer", "Barcode scanning failed: " + exception.getMessage());
        if (kind == 2) {
            ((GraphicOverlay) target).postInvalidate();
        }
    }
}
