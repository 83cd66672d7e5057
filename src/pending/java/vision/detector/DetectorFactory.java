/*
 * Shared instances that log failed model preloads and that build factories from settings, refusing
 * any registered DetectorComponent.
 */
package vision.detector;

import android.util.Log;

import cleanup.Cleanable;
import cleanup.Qualifier;

import views.SignatureEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.util2.TagLogger;

import settings.Settings;

import tasks.FailureListener;

public final class DetectorFactory implements FailureListener, Cleanable {
    /**
     * MobileVisionBase uses this instance as the failure listener for the task it runs at
     * construction.
     */
    public static final DetectorFactory preloader = new DetectorFactory();
    public static final DetectorFactory factory = new DetectorFactory();

    @Override
    public void onFailure(Exception e) {
        TagLogger log = MobileVisionBase.logger;
        // Logs only when the tag is loggable at level 6, Log.ERROR, and passes the exception along
        // for its stack trace.
        if (Log.isLoggable(log.tag, 6)) {
            Log.e("MobileVisionBase", log.format("Error preloading model resource"), e);
        }
    }

    @Override
    public Object create(Settings settings) {
        // Components are gathered by the DetectorComponent qualifier, and an empty set yields a
        // new factory.
        Set components = settings.allOf(Qualifier.of(DetectorComponent.class));
        DetectorFactory result = new DetectorFactory();
        new HashMap<>();
        new HashMap<>();
        Iterator iterator = components.iterator();
        // any registered component is rejected
        if (iterator.hasNext()) {
            throw SignatureEncoder.unexpectedElement(iterator);
        }
        return result;
    }
}
