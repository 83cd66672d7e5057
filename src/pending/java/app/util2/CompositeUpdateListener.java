/*
 * The listener list starts with one logging delegate built from the context and options; callers
 * may append more through the public field.
 */
package app.util2;

import android.content.Context;

import app.analytics.AppHolder;

import java.util.ArrayList;

/**
 * A FontUpdateListener that fans onUpdate out to a list of delegates.
 */
public final class CompositeUpdateListener implements FontUpdateListener {
    public final ArrayList<FontUpdateListener> listeners = new ArrayList<>();

    public CompositeUpdateListener(Context ctx, MLKitLoggingOptions opts) {
        listeners.add(new LoggingUpdateListener(ctx,opts));
    }

    @Override
    public void onUpdate(AppHolder newFont) {
        // Delegates run in list order, and an exception from one stops the rest.
        for (FontUpdateListener l : listeners) {
            l.onUpdate(newFont);
        }
    }
}
