package app.recycler;

import android.view.View;

import java.util.WeakHashMap;

import viewcompat.KeyModel;
import viewcompat.ViewHelper;

/**
 * Mode 0 clears the view's pressed state; any other mode passes the view to ViewHelper.update.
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
                WeakHashMap views = KeyModel.views;
                ViewHelper.update(view);
                break;
        }
    }
}
