/*
 * LifecycleListener base with empty onStart and onStop, which subclasses may override.
 */
package app.util2;

import app.lifecycle.LifecycleListener;

public abstract class NoOpListener implements LifecycleListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
