package com.lorribex.anylist;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.lorribex.anylist.monitors.ApplicationStateMonitor;

/**
 * The application. Callers reach it anywhere through {@link #instance} (and {@link #INSTANCE},
 * the same object), which is set as soon as Android creates it.
 */
public final class AnyListApp extends Application {
    public static AnyListApp instance;
    public static AnyListApp INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        INSTANCE = this;
        // Foreground and background come from the whole process's lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationStateMonitor.instance);
    }
}
