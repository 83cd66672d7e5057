package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import api.ModuleApi;

import java.io.Closeable;

/**
 * A closeable resource that is closed automatically when its lifecycle owner is destroyed.
 */
public interface LifecycleCloseable extends Closeable, LifecycleObserver, ModuleApi {
    /**
     * Runs on ON_DESTROY, so destroying the lifecycle owner closes the resource without an
     * explicit call.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
