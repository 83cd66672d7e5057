package app.bundle.callbacks;

import android.os.Bundle;

/**
 * Callback that receives a {@link Bundle} together with a key.
 */
public interface BundleKeyWriter {
    /**
     * Called with the bundle and the key under which the implementation stores its value.
     */
    void writeBundleValue(Bundle outState, String key);
}
