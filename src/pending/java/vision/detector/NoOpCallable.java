/*
 * Supplies one shared Callable returning null, which MobileVisionBase's constructor submits as its
 * preload task.
 */
package vision.detector;

import java.util.concurrent.Callable;

import app.util2.TagLogger;

public final class NoOpCallable implements Callable {
    public static final NoOpCallable instance = new NoOpCallable();

    @Override
    public final Object call() {
        TagLogger log = MobileVisionBase.logger;
        // The result carries nothing; only a failure of that task is observed and logged.
        return null;
    }
}
