package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;

import android.os.Looper;


import com.lorribex.anylist.monitors.ApplicationStateMonitor;
import com.lorribex.anylist.ui.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The app knows when it comes to the foreground and goes to the background, which the sync follows. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundTest {
    /** Closes the screens the test left open and signs out, so nothing of it runs in the next test. */
    @After
    public void leaveTheApp() {
        TestUser.leaveApp();
    }

    @Test
    public void mainActivityBringsTheAppToTheForegroundAndStoppingItSendsItBack() throws Exception {
        TestUser.startProcessLifecycle();
        TestUser.signUp("foreground@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApplicationStateMonitor.State.Foreground, ApplicationStateMonitor.instance.getState());

        controller.pause().stop();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ApplicationStateMonitor.State.Background, ApplicationStateMonitor.instance.getState());
    }
}
