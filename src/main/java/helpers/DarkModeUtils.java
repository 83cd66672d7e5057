/*
 * Reads the night bits of the context's current resource configuration.
 */
package helpers;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether a context shows the dark (night) theme.
 */
public final class DarkModeUtils {
    private DarkModeUtils() {
    }

    public static boolean isDarkMode(Context context) {
        // Masking drops the other uiMode bits; NIGHT_NO and NIGHT_UNDEFINED both give false.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
