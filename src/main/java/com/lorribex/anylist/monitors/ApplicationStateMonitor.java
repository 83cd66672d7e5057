/*
 * Tracks whether the app is in the foreground or background from lifecycle start and stop
 * callbacks. The result is kept in a static field, and a matching event is posted on a shared
 * event bus so other code can react. The remaining callbacks only pass through to the default
 * behaviour.
 */
package com.lorribex.anylist.monitors;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationStateMonitor implements DefaultLifecycleObserver {

    /**
     * Posted from onStart; it carries no data.
     */
    public static final class ForegroundEvent {
    }

    /**
     * Posted from onStop; it carries no data.
     */
    public static final class BackgroundEvent {
    }

    /**
     * Sole instance, since the constructor is private.
     */
    public static final ApplicationStateMonitor instance = new ApplicationStateMonitor();

    public enum State {
        Background,
        Foreground
    }

    /**
     * Static and shared by every caller. It reads Background until onStart first runs, and changes
     * only in onStop and onStart.
     */
    private static State state = State.Background;

    private ApplicationStateMonitor() {}

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Logger.instance.log("app entered background");
        state = State.Background;
        // The state is set before posting, so a subscriber calling getState sees Background.
        app.events.EventBusHolder.bus.post(new BackgroundEvent());
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Logger.instance.log("app entered foreground");
        state = State.Foreground;
        // Same order as onStop, so subscribers read Foreground.
        app.events.EventBusHolder.bus.post(new ForegroundEvent());
    }

    public final State getState() {
        return state;
    }
}
