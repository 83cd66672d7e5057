/*
 * Holds the state of a RecyclerView edge scroll: speed, step delta, target coordinates and a
 * scrolling flag, with steps posted to a handler on the main looper.
 */
package swipe;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.search.DensityUtils;

/**
 * Scroll state for a [RecyclerView]. Scrolling steps run from [scrollRunnable] on the main
 * thread [handler]; [stop] cancels any pending step.
 */
public final class EdgeScroller {
    
    public final RecyclerView recyclerView;
    public int scrollSpeed;
    
    public final Handler handler;
    public boolean scrolling;
    public final int delayMillis;
    public int scrollDelta;
    public int targetX;
    public int targetY;
    public final x_2 scrollRunnable;

    public EdgeScroller(RecyclerView recyclerView, int scrollSpeed) {
        this.recyclerView = recyclerView;
        this.scrollSpeed = scrollSpeed;

        // Bound to the main looper, so posted steps run on the UI thread, where the RecyclerView
        // may be touched.
        handler = new Handler(Looper.getMainLooper());
        delayMillis = DensityUtils.dpToPx(150);
        scrollRunnable = new x_2(this, 7);
    }

    public final void stop() {
        // The flag guard makes stop do nothing when no scroll is running.
        if (scrolling) {
            handler.removeCallbacks(scrollRunnable);
            scrolling = false;
        }
    }

}
