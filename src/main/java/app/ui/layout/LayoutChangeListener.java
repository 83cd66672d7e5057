package app.ui.layout;

import a2.DelayedRunnable;

import app.ui.LayoutChangeHandler;

import android.view.View;


import com.google.android.material.carousel.CarouselLayoutManager;
import com.lorribex.anylist.ui.vision.GraphicOverlay;


import app.timers.editor.TimerCompletedFragment;

/** Layout change listener whose reaction depends on {@code kind} and the target it was created for. */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * The kind fixes the target type: 0 is a carousel layout manager, 1 a timer fragment, 2 a
     * graphic overlay (CameraX's preview view is in LibraryLayoutChangeListener). A mismatched target throws
     * ClassCastException at the first layout.
     */
    public final int kind;
      public final Object target;

    public LayoutChangeListener(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentKind = kind;
        Object obj = target;
        switch (currentKind) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) obj;
                // Work is posted only when some edge moved. Posting defers it until after the
                // current layout pass.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new DelayedRunnable(carouselLayoutManager, 12));
                    return;
                }
                return;
            case 1:
                TimerCompletedFragment timerCompletedFragment = (TimerCompletedFragment) obj;
                View rootView = timerCompletedFragment.getView();
                // The flag ensures the root-view listener is attached at most once, although this
                // method runs on every layout.
                if (rootView != null && !timerCompletedFragment.layoutListenerAdded) {
                    timerCompletedFragment.layoutListenerAdded = true;
                    rootView.addOnLayoutChangeListener(new LayoutChangeHandler(timerCompletedFragment, 7));
                    return;
                }
                return;
            case 2:
                ((GraphicOverlay) obj).needsUpdate = true;
                return;
        }
    }
}
