package com.lorribex.anylist;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import account.CurrentUser;
import app.sync.SyncState;
import app.sync.UserDataManager;
import app.util2.AuthHelper;
import app.util2.SignOutHelper;
import functions.Callback;
import standin.AccountServer;
import markdown.DateBarBinding;

/**
 * A signed-in user for the tests of the jobs behind sign-in: an account made on the account
 * server's stand-in on this machine (which the app's API client is pointed at), signed in as the
 * app does with the server's answer.
 */
final class TestUser {
    static AccountServer server;

    static CurrentUser signUp(String email) throws Exception {
        return signUp(email, false);
    }

    /**
     * Signs up; a paid account is given its subscription on the server (a test's own call) before it
     * signs in. The app reads it when it comes to the foreground: see {@link #awaitPaid()}.
     */
    static CurrentUser signUp(String email, boolean paid) throws Exception {
        // As the app's own sign-in screens are reached: with nobody signed in (the app restores at
        // its start the user an earlier test may have left).
        signOut();
        JSONObject answer = createAccount(email, "secret");
        if (paid) {
            server.setPaid(email, true);
            startProcessLifecycle();
        }
        if (!AuthHelper.signIn(new DateBarBinding(email, answer.getString("user_id"),
                answer.getString("access_token"), answer.getString("refresh_token"), null, 12))) {
            throw new IllegalStateException("sign-in failed");
        }
        // As the data-loading screen does, wait until the user's data from the server has loaded.
        if (!waitFor(() -> UserDataManager.instance.loadState == SyncState.Loaded)) {
            throw new IllegalStateException("the user's data did not load");
        }
        return CurrentUser.currentUser;
    }

    /**
     * Sets going the process's lifecycle tracking (which reports the foreground) for this test's
     * application, as a real start does through androidx-startup's provider. The tests share one
     * process, whose startup runs its initializers once: later tests attach the tracking again.
     */
    static void startProcessLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer.class)) {
            new ProcessLifecycleInitializer().create(app);
        } else {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.lorribex.anylist.androidx-startup");
        }
    }

    /** Waits until the app has read the account's subscription (it asks for the account info on coming to the foreground). */
    static void awaitPaid() throws InterruptedException {
        for (int i = 0; i < 200 && !CurrentUser.isPremiumUser(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        if (!CurrentUser.isPremiumUser()) {
            throw new IllegalStateException("the account is not paid");
        }
    }

    /** Signs out as the app does (not telling the server), so that a test starts with nobody signed in. */
    static void signOut() {
        if (CurrentUser.currentUser != null) {
            SignOutHelper.signOut(false, new Callback() {
                @Override
                public Object handle(Object signedOut) {
                    return null;
                }
            });
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Leaves the app after a test, as Android does when it goes away: the screens the test left
     * open are paused, stopped and destroyed (so they leave the app's event bus and callbacks),
     * then the user signs out. Nothing of the test stays to run in the next one.
     */
    static void leaveApp() {
        ShadowLooper.idleMainLooper();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity screen : screens.getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(screen);
        }
        for (Stage stage : new Stage[] {Stage.PAUSED, Stage.STARTED, Stage.RESTARTED}) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnStop(screen);
            }
        }
        for (Stage stage : new Stage[] {Stage.STOPPED, Stage.CREATED}) {
            for (Activity screen : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnDestroy(screen);
            }
        }
        // The process's lifecycle says it is in the background 700 ms after its last screen stops.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        signOut();
    }

    /**
     * Waits (at most 10 s) for what the app does on its other threads to show, running the main
     * looper's work meanwhile until none is left; false if it did not show in time.
     */
    static boolean waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        return shown.getAsBoolean();
    }

    /** Makes an account on the server as the sign-up screen does, without signing in; its answer holds the tokens. */
    static JSONObject createAccount(String email, String password) throws Exception {
        startServer();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/data/signup").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** One server for the whole run in this sandbox: the app's API client keeps the address it was built with. */
    static synchronized String startServer() throws IOException {
        if (server == null) {
            server = new AccountServer();
            server.start();
        }
        // Set on each call: these settings are the JVM's, and classes run in another Robolectric sandbox
        // (another graphics mode) have their own TestUser and server, which set them to theirs.
        System.setProperty("anylist.server", server.baseUrl());
        System.setProperty("anylist.photos", standin.PhotoStore.url(server.baseUrl()));
        return server.baseUrl();
    }

    /** The shown text view with exactly this text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findView(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Swipes the list row that holds the view to the left with a finger, across most of its width. */
    static void swipe(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * 0.9f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x - view.getWidth() * 0.08f * i, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x - view.getWidth() * 0.8f, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
