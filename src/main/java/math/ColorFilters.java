package math;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Colour filters that paint an icon in one colour. */
public final class ColorFilters {
    private ColorFilters() {
    }

    /** A filter that draws the icon's shape in the given colour (source-in). */
    public static ColorFilter fromColor(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
