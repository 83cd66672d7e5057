// Stands for androidx.core.view.ViewCompat's API 23 helpers (shortened name).
package x1;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class e0_2 {
    private e0_2() {
    }

    /** getRootWindowInsets: null while the view is not attached. */
    public static p1_2 a(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets != null ? new p1_2(insets) : null;
    }
}
