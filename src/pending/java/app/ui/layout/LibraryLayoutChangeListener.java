package app.ui.layout;

import android.view.View;

import androidx.camera.view.PreviewView;
import app.shopping.ViewportUpdates;

/**
 * The library kind that came merged into LayoutChangeListener: CameraX's preview view updating its
 * viewport when its size changes. Only CameraX creates it. Kept out of the build.
 */
public final class LibraryLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LibraryLayoutChangeListener(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object obj = target;
        switch (kind) {
            default:
                PreviewView previewView = (PreviewView) obj;
                int previewState = PreviewView.x0;
                // Only size changes count. For example, bounds moving from 0,0,100,200 to
                // 10,0,110,200 keep width 100, so nothing is updated.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    previewView.a();
                    ViewportUpdates.notifyChanged();
                    previewView.getViewPort();
                    return;
                }
                return;
        }
    }
}
