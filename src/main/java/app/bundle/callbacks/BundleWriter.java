package app.bundle.callbacks;

import android.os.Bundle;

/**
 * Callback that receives a {@link Bundle}.
 */
public interface BundleWriter {
    /**
     * Called with the bundle to write into; what gets written is up to the implementation.
     */
    void writeBundle(Bundle outState);
}
