package app.recycler;

import android.view.View;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

/**
 * Mode 0 clears the view's pressed state; any other mode asks for the view's insets again.
 */
public final class ResetPressed implements Runnable {

    public final int mode;
    public final View view;

    public ResetPressed(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                view.setPressed(false);
                break;
            default:
                WeakHashMap views = x1.l0_2.a;
                ViewCompat.requestApplyInsets(view);
                break;
        }
    }
}
