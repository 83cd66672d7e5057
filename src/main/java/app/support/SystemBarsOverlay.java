/*
 * Touches views, so it must run on the main thread. It lays two coloured strips over the
 * activity's content view, one pinned to the top and one to the bottom, both starting at zero
 * height. Both strips and their layout params go to a CameraSessionCallback, which is set as the
 * content view's insets listener. It then picks a bar controller by API level and applies one
 * light-icons flag to both status and navigation bar icons.
 */
package app.support;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.analytics.CameraSessionCallback;

import androidx.appcompat.app.AppCompatActivity;

import billing.override.DecorViewWrapper;

import androidx.core.view.ViewCompat;
import compat.LegacyBarController;
import compat.ModernBarController;

public final class SystemBarsOverlay implements Runnable {
    public final AppCompatActivity activity;
    public final int topColor;
    public final int bottomColor;
    public final Window window;
    public final boolean lightIcons;

    public SystemBarsOverlay(AppCompatActivity activity, int topColor, int bottomColor, Window window, boolean lightIcons) {
        this.activity = activity;
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.window = window;
        this.lightIcons = lightIcons;
    }

    @Override
    public final void run() {
        Log.d("EdgeToEdgeHelper", "Creating colored overlay system bars");

        AppCompatActivity activity = this.activity;
        // Under AppCompat this content view is a FrameLayout subclass, which is what makes the
        // gravity in the FrameLayout.LayoutParams below take effect.
        ViewGroup rootDecorView = activity.findViewById(android.R.id.content);

        // Creëer top bar
        View topBar = new View(activity);
        topBar.setBackgroundColor(this.topColor);
        topBar.setId(View.generateViewId());

        // Creëer bottom bar
        View bottomBar = new View(activity);
        bottomBar.setBackgroundColor(this.bottomColor);
        bottomBar.setId(View.generateViewId());

        // Top bar layout params
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0 // Wordt aangepast via insets
        );
        topParams.gravity = Gravity.TOP;

        // Bottom bar layout params
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0 // Wordt aangepast via insets
        );
        bottomParams.gravity = Gravity.BOTTOM;

        // Voeg views toe aan content view
        rootDecorView.addView(topBar, topParams);
        rootDecorView.addView(bottomBar, bottomParams);

        // Listener voor insets
        final FrameLayout.LayoutParams finalTopParams = topParams;
        final View finalTopBar = topBar;
        final FrameLayout.LayoutParams finalBottomParams = bottomParams;
        final View finalBottomBar = bottomBar;

        ViewCompat.setOnApplyWindowInsetsListener(rootDecorView, new CameraSessionCallback(finalTopParams, finalTopBar, finalBottomParams, finalBottomBar));
        // Asks for a new insets dispatch, so the listener set just above runs now and not only on
        // the next insets change.
        rootDecorView.requestApplyInsets();

        // Stel ook de system bar icon kleuren in
        Window window = this.window;
        DecorViewWrapper wrapper = new DecorViewWrapper(window.getDecorView());
        int apiLevel = Build.VERSION.SDK_INT;

        LegacyBarController controller;
        // API 35 and above uses ModernBarController; 30 to 34 and older levels both use
        // LegacyBarController, differing only in the last argument.
        if (apiLevel >= 35) {
            controller = new ModernBarController(window, wrapper, 1);
        } else if (apiLevel >= 30) {
            controller = new LegacyBarController(window, wrapper, 1);
        } else {
            controller = new LegacyBarController(window, wrapper, 0);
        }

        // The same flag goes to both calls, so status and navigation bar icons always match.
        controller.setLightStatusBarIcons(this.lightIcons);
        controller.setLightNavigationBarIcons(this.lightIcons);

        Log.d("EdgeToEdgeHelper", "Colored overlay system bars created successfully");
    }
}
