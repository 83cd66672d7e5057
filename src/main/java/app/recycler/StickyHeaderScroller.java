/*
 * Scrolls to a target row and shifts the distance by the sticky header's offset. onTargetFound
 * stores the found view in pressedView and may mark it pressed. onStop then schedules a
 * StateApplier that reads pressedView later, with a delay of 500, and clears the press. The offset
 * is added only when the layout manager is a StickyLayoutManager; otherwise the base distance is
 * used unchanged.
 */
package app.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.list.display.ExecutorHolder;

import com.brandongogetap.stickyheaders.StickyLayoutManager;


import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

// Smooth scroller that adds the sticky header offset to the scroll distance
// and briefly marks the target row pressed once it is found.
public final class StickyHeaderScroller extends LinearSmoothScroller {

    public final boolean pressable;
    public final ze.a_2 callback;
    public final boolean offsetAtStart;
    public final LinearLayoutManager layoutManager;
    public View pressedView;

    public StickyHeaderScroller(boolean pressable, ze.a_2 callback, boolean leftMargin,
                                LinearLayoutManager layoutManager, Context context) {
        super(context);
        this.pressable = pressable;
        this.callback = callback;
        this.offsetAtStart = leftMargin;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, so the target row's top aligns with the list's
        // top edge.
        return -1;
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // The scroller passes itself, not the view, so the later task sees whatever pressedView
        // holds when it runs.
        ExecutorHolder.monitor.schedule(new StateApplier(pressable, this), 500L);
    }

    @Override
    protected final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        super.onTargetFound(view, state, action);
        this.pressedView = view;
        if (pressable) {
            view.setPressed(true);
        }
        ze.a_2 listener = this.callback;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    protected final void updateActionForInterimTarget(RecyclerView.SmoothScroller.Action action) {
        // Jumping straight to the target position skips smooth scrolling through distant rows, so
        // a far target is reached at once.
        int position = getTargetPosition();
        action.jumpTo(position);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // When offsetAtStart is true, snap preference 0 (SNAP_TO_ANY) is used. The base returns 0
        // if the view already fits the box and otherwise the smallest move that brings it in.
        int base = super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, offsetAtStart ? 0 : snapPreference);
        LinearLayoutManager lm = this.layoutManager;
        if (lm instanceof StickyLayoutManager) {
            StickyLayoutManager sticky = (StickyLayoutManager) lm;
            int position = getTargetPosition();
            // The header offset for the target position is added to the base distance. For
            // example, a base of -120 plus an offset of 48 gives -72.
            return sticky.headerHandler.getOffset(position) + base;
        }
        return base;
    }
}
