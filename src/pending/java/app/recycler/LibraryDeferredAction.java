package app.recycler;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.EditText;
import androidx.core.os.OperationCanceledException;
import androidx.recyclerview.widget.RecyclerView;
import analysis.CalendarEventViewHolder;
import analysis.CategoryCache;
import analysis.DetailPlaceholderFragment;
import analysis.ImageAnalysisResult;
import analysis.NavigationArgs;
import app.melnomex.EditableRowHost;
import concurrent.ResultCompleter;
import metadata.StoreListFragment;
import runtime.Checks;
import runtime.IntHolder;
import runtime.ResultHolder;

/**
 * The mode of DeferredAction that the decompiler merged in from CameraX (its image analysis hands
 * a cropped, rotated frame to the analyzer and settles the completer), moved unchanged. No app code
 * creates it and CameraX is not served, so it stays out.
 */
public final class LibraryDeferredAction implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object extra;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public LibraryDeferredAction(NavigationArgs owner, DetailPlaceholderFragment cropRect, Matrix matrix, DetailPlaceholderFragment source, Rect region,
                          CategoryCache consumer, ResultCompleter sessionStore) {
        this.mode = 1;
        this.first = owner;
        this.second = cropRect;
        this.third = matrix;
        // The fields are assigned differently per constructor; run must read the same slots in the
        // same order, so keep both in step.
        this.sixth = source;
        this.extra = region;
        this.fourth = consumer;
        this.fifth = sessionStore;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                NavigationArgs owner = (NavigationArgs) first;
                DetailPlaceholderFragment cropRect = (DetailPlaceholderFragment) second;
                Matrix matrix = (Matrix) third;
                DetailPlaceholderFragment source = (DetailPlaceholderFragment) sixth;
                Rect region = (Rect) extra;
                CategoryCache consumer = (CategoryCache) fourth;
                ResultCompleter sessionStore =
                        (ResultCompleter) fifth;
                // A detached owner must still settle the completer, or whoever waits on it never
                // finishes.
                if (owner.attached) {
                    StoreListFragment bundle = cropRect.getInfo().getBundle();
                    long timestamp = cropRect.getInfo().getTimestamp();
                    // skipRotation forces 0 so the result reports no rotation.
                    int rotation = owner.skipRotation ? 0 : owner.rotation;
                    int flags = cropRect.getInfo().getFlags();
                    CalendarEventViewHolder finalImageInfo = new CalendarEventViewHolder(bundle, timestamp, rotation, matrix, flags);
                    ImageAnalysisResult analysisResult = new ImageAnalysisResult(source, null, finalImageInfo);
                    if (!region.isEmpty()) {
                        Rect clipped = new Rect(region);
                        // Keeps the crop inside the image bounds; a region wholly outside becomes
                        // empty.
                        if (!clipped.intersect(0, 0, analysisResult.width, analysisResult.height)) {
                            clipped.setEmpty();
                        }
                        synchronized (analysisResult.lock) {
                            analysisResult.cropRect = clipped;
                        }
                    }
                    consumer.process(analysisResult);
                    // Completed only after the consumer has processed the result.
                    sessionStore.complete(null);
                } else {
                    sessionStore.fail(
                            new OperationCanceledException("ImageAnalysis is detached"));
                }
                break;
        }
    }
}
