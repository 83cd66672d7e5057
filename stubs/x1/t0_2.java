// Stands for androidx.core.view.WindowInsetsAnimationCompat's pre-API-30 implementation (shortened name).
package x1;

import android.view.View;

public final class t0_2 {
    private t0_2() {
    }

    /**
     * dispatchOnEnd of the emulated (pre-API-30) animation. From API 30 on the platform runs
     * insets animations and calls the callbacks' onEnd itself, so there is nothing to hand on.
     */
    public static void g(View view, y0_2 animation) {
    }
}
