package viewutil;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import com.lorribex.anylist.R;

import java.util.Locale;

/**
 * Colors of the app's themes: a theme attribute's color, a context that carries a screen's
 * primary color, colors written as hex text ("32C758", no '#') and back, and lighter, darker or
 * translucent variants. Callers reach several of these under more than one name.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    // ---- theme attributes -------------------------------------------------------------------

    /**
     * The color that the context's theme gives the attribute. A context made by {@link #wrap}
     * answers its own primary color for colorPrimary.
     */
    public static int resolveColor(Context context, int attr) {
        if (attr == R.attr.colorPrimary) {
            for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
                if (c instanceof PrimaryColorContext) {
                    return ((PrimaryColorContext) c).primaryColor;
                }
            }
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int resolveAttrColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolveThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    /** The context with the screen's primary color, which {@link #resolveColor} then answers. */
    public static Context wrap(Context context, Integer primaryColor) {
        return new PrimaryColorContext(context, primaryColor);
    }

    /** A context that carries a screen's primary color. */
    public static final class PrimaryColorContext extends ContextWrapper {
        public final int primaryColor;

        PrimaryColorContext(Context base, int primaryColor) {
            super(base);
            this.primaryColor = primaryColor;
        }
    }

    // ---- hex text ---------------------------------------------------------------------------

    /** The color written as "RRGGBB" or "AARRGGBB", with or without a leading '#'. */
    public static int parseColor(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    public static int parseHex(String hex) {
        return parseColor(hex);
    }

    public static int parseHexColor(String hex) {
        return parseColor(hex);
    }

    public static int fromHex(String hex) {
        return parseColor(hex);
    }

    public static int hexColor(String hex) {
        return parseColor(hex);
    }

    public static int getFolderTint(String hex) {
        return parseColor(hex);
    }

    /** The color's red, green and blue as "RRGGBB"; its alpha is left out. */
    public static String toHex(int color) {
        return String.format(Locale.ROOT, "%06X", color & 0xFFFFFF);
    }

    public static String toHexString(int color) {
        return toHex(color);
    }

    /** As {@link #toHex}; null stays null. */
    public static String toHexColor(Integer color) {
        return color != null ? toHex(color) : null;
    }

    // ---- variants ----------------------------------------------------------------------------

    /** Whether white text reads better on the color than black. */
    public static boolean isDark(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5d;
    }

    public static boolean isDarkColor(int color) {
        return isDark(color);
    }

    /** The color with its lightness scaled by factor: 0.5 halves it, 1.0 keeps it. */
    public static int adjustLightness(int color, double factor) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        hsl[2] = (float) Math.max(0d, Math.min(1d, hsl[2] * factor));
        return ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), Color.alpha(color));
    }

    /** A field's background on a dark bar of the color: the color lightened by a tenth toward white. */
    public static int fieldBackgroundColor(int color) {
        return ColorUtils.blendARGB(color, Color.WHITE, 0.1f);
    }

    public static int adjusted(int color) {
        return fieldBackgroundColor(color);
    }

    /** The color with the opacity (0 to 1). */
    public static int withAlpha(int color, double alpha) {
        return ColorUtils.setAlphaComponent(color, (int) Math.round(Math.max(0d, Math.min(1d, alpha)) * 255));
    }

    /** The color as an object, for callers that may give none. */
    public static Integer ofColor(int color) {
        return color;
    }
}
