/*
 * Toggles the secure flag on an activity's window, which keeps its content out of screenshots and
 * non-secure displays.
 */
package app.util2;

import android.app.Activity;

public abstract class WindowSecureFlag {
    // 8192 is WindowManager.LayoutParams.FLAG_SECURE.
    public static final void setSecure(Activity activity, boolean secure) {
        if (secure) {
            activity.getWindow().addFlags(8192);
        } else {
            activity.getWindow().clearFlags(8192);
        }
    }
}
