/*
 * Static wrappers over Android platform calls: SDK extension version lookups, the app's recorded
 * process exit reasons, and a window's system bars behavior.
 */
package app.platform;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class PlatformVersions {
  public static int extensionVersion30() {
    int extensionVersion;
    extensionVersion = SdkExtensions.getExtensionVersion(30);
    return extensionVersion;
  }

  public static int extensionVersion31() {
    int extensionVersion;

    extensionVersion = SdkExtensions.getExtensionVersion(31);
    return extensionVersion;
  }

  public static List getProcessExitReasons(ActivityManager activityManager) {
    List list;

    // A null package, pid 0 and max 0 request every recorded exit reason for the calling app's
    // processes.
    list = activityManager.getHistoricalProcessExitReasons((String)null, 0, 0);
    return list;
  }

  public static void applySystemBarsBehavior(WindowInsetsController windowInsetsController) {
    // Hidden system bars reappear briefly on a swipe instead of staying shown.
    windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
  }

  public static int extensionVersion1000000() {
    int extensionVersion;
    extensionVersion = SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    return extensionVersion;
  }
}
