// The app's posted runnables that the decompiler put under a shortened name in androidx.lifecycle; kind picks what runs.
package androidx.lifecycle;

import swipe.EdgeScroller;

public final class x_2 implements Runnable {
    /** The pause between two auto-scroll steps, the same as the wait before the first. */
    static final long SCROLL_STEP_DELAY_MILLIS = 100L;

    public final Object owner;
    /** 7: one auto-scroll step of an EdgeScroller; the other kinds belong to services not served here and do nothing. */
    public final int kind;

    public x_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                EdgeScroller scroller = (EdgeScroller) owner;
                if (!scroller.scrolling) {
                    return;
                }
                // Scrolls one step toward the edge the pointer is near, then goes on until the
                // drag leaves the edge (stop) or the list can scroll no further that way.
                scroller.recyclerView.scrollBy(0, scroller.scrollDelta);
                scroller.targetY++;
                if (scroller.scrollDelta == 0 || !scroller.recyclerView.canScrollVertically(Integer.signum(scroller.scrollDelta))) {
                    scroller.stop();
                    return;
                }
                scroller.handler.postDelayed(this, SCROLL_STEP_DELAY_MILLIS);
                return;
            }
            default:
                return;
        }
    }
}
