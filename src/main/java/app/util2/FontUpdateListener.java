/*
 * Single-method callback that receives the newer AppHolder on an update.
 */
package app.util2;

import app.analytics.AppHolder;

public interface FontUpdateListener {
    void onUpdate(final AppHolder newer);
}
