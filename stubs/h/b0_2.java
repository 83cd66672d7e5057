// Stands for androidx.appcompat.app.AppCompatDialog (shortened name).
package h;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Unlike getDelegate, which keeps one delegate, c makes a new wrapper on each call.
 */
public class b0_2 extends AppCompatDialog {
    public b0_2(Context context, int theme) {
        super(context, theme);
    }

    /** getDelegate */
    public z_2 c() {
        z_2 wrapper = new z_2(getDelegate());
        wrapper.t0 = getWindow();
        return wrapper;
    }
}
