package app.analytics;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Sizes the coloured overlay bars behind the status and navigation bars (SystemBarsOverlay) to
 * the heights of the system bars' insets each time they arrive; the insets go on unchanged.
 */
public final class CameraSessionCallback implements OnApplyWindowInsetsListener {
    public final ViewGroup.LayoutParams topParams;
    public final View topBar;
    public final ViewGroup.LayoutParams bottomParams;
    public final View bottomBar;

    public CameraSessionCallback(ViewGroup.LayoutParams topParams, View topBar, ViewGroup.LayoutParams bottomParams, View bottomBar) {
        this.topParams = topParams;
        this.topBar = topBar;
        this.bottomParams = bottomParams;
        this.bottomBar = bottomBar;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        this.topParams.height = bars.top;
        this.topBar.setLayoutParams(this.topParams);
        this.bottomParams.height = bars.bottom;
        this.bottomBar.setLayoutParams(this.bottomParams);
        return insets;
    }
}
