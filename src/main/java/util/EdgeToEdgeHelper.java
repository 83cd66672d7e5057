package util;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Lets an activity draw behind the system bars; its views take the insets themselves. */
public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {
    }

    public static void setUpEdgeToEdge(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
