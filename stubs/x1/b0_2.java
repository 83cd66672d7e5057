// Stands for androidx.core.view.ViewCompat's API 20 helpers (shortened name).
package x1;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class b0_2 {
    private b0_2() {
    }

    /** requestApplyInsets */
    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
