// Stands for androidx.core's WindowInsetsControllerCompat implementation from API 35 (its inlined, scrambled name): the same hand-on as LegacyBarController.
package compat;

import android.view.Window;

public class ModernBarController extends LegacyBarController {
    public ModernBarController(Window window, Object decorView, int mode) {
        super(window, decorView, mode);
    }
}
