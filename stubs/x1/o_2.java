// Stands for androidx.core.view.OnApplyWindowInsetsListener (shortened name): the real listener call goes to m.
package x1;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface o_2 extends OnApplyWindowInsetsListener {
    p1_2 m(View view, p1_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return m(view, new p1_2(insets)).toWindowInsetsCompat();
    }
}
