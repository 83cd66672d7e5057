// Stands for androidx.core.view.OnApplyWindowInsetsListener (decompiled name insets.InsetsListener) over InsetsSnapshot: registered with ViewCompat, it hands the real insets to onApplyInsets.
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener extends OnApplyWindowInsetsListener {
    InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return onApplyInsets(view, new InsetsSnapshot(insets)).toWindowInsetsCompat();
    }
}
