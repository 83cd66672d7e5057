package com.lorribex.anylist.monitors;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationStateMonitor implements DefaultLifecycleObserver {

    public static final class ForegroundEvent {
    }

    public static final class BackgroundEvent {
    }

    public static final ApplicationStateMonitor instance = new ApplicationStateMonitor();

    public enum State {
        Background,
        Foreground
    }

    /**
     * Static and shared by every caller. It reads Background until g() first runs, and changes
     * only in e() and g().
     */
    private static State state = State.Background;

    /**
     * The private constructor leaves the static instance as the only object.
     */
    private ApplicationStateMonitor() {}

    @Override
    public void a(LifecycleOwner owner) {
        androidx.lifecycle.c_2.d(this, owner);
    }

    @Override
    public void b(LifecycleOwner owner) {
        androidx.lifecycle.c_2.a(this, owner);
    }

    @Override
    public void d(LifecycleOwner owner) {
        androidx.lifecycle.c_2.c(this, owner);
    }

    @Override
    public void e(LifecycleOwner owner) {
        Logger.instance.log("app entered background");
        state = State.Background;
        // The state is assigned before posting, so subscribers that call getState() while handling
        // the event see Background.
        app.events.EventBusHolder.bus.post(new BackgroundEvent());
    }

    @Override
    public void f(LifecycleOwner owner) {
        androidx.lifecycle.c_2.b(this, owner);
    }

    @Override
    public void g(LifecycleOwner owner) {
        Logger.instance.log("app entered foreground");
        state = State.Foreground;
        // The state is assigned before posting, so subscribers that call getState() while handling
        // the event see Foreground.
        app.events.EventBusHolder.bus.post(new ForegroundEvent());
    }

    public final State getState() {
        return state;
    }
}
