// Stands for androidx.core.view.ViewCompat's API 21 helpers (shortened name).
package x1;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class d0_2 {
    private d0_2() {
    }

    /** getZ: elevation plus translation on z. */
    public static float g(View view) {
        return ViewCompat.getZ(view);
    }
}
