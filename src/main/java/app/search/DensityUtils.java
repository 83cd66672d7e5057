package app.search;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The screen's density, and lengths in density-independent pixels turned into pixels. */
public final class DensityUtils {
    /** The screen's display metrics. */
    public static final Lazy<DisplayMetrics> dpiScale = LazyKt.lazy(() -> Resources.getSystem().getDisplayMetrics());

    /** Pixels per density-independent pixel, for example 2.0 on an xhdpi screen. */
    public static final Lazy<Float> density = LazyKt.lazy(() -> dpiScale.getValue().density);

    private DensityUtils() {
    }

    /** The length in pixels, rounded to the nearest whole pixel: 8 dp on xhdpi is 16 px. */
    public static int dpToPx(int dp) {
        return Math.round(dp * density.getValue());
    }
}
