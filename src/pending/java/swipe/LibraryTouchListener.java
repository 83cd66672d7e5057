package swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.RecyclerView;
import recycler.EditCategoryFragment;
import recycler.ListOperations;
import recycler.SourceListAdapter;
import java.util.ArrayList;

/**
 * The kind of TouchListener that the decompiler merged in from androidx's ItemTouchHelper (its
 * own item touch listener driving drag and swipe), moved unchanged. The app's lists use the real
 * ItemTouchHelper, so no app code creates it and it stays out.
 */
public final class LibraryTouchListener implements RecyclerView.OnItemTouchListener {
    public final Object owner;
    public final int kind;

    public LibraryTouchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        switch(this.kind) {
            default: {
                final SourceListAdapter adapter = (SourceListAdapter) this.owner;
                final x_2 runnable = adapter.scrollRunnable;
                // The gesture detector and velocity tracker get every event before any early
                // return, so flings and long presses still see the whole stream.
                adapter.gestureDetector.onTouchEvent(event);
                final VelocityTracker velocityTracker = adapter.velocityTracker;
                if(velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                // With -1, no down event has been taken since the last up or cancel, so there is
                // no pointer to follow.
                if(adapter.activePointerId == -1) {
                    return;
                }
                final int action = event.getActionMasked();
                final int activePointerIndex = event.findPointerIndex(adapter.activePointerId);
                // A negative index means the tracked pointer is not in this event, and swipe start
                // detection is skipped.
                if(activePointerIndex >= 0) {
                    adapter.checkStartSwipe(action, activePointerIndex, event);
                }
                final EditCategoryFragment viewHolder = adapter.selected;
                if(viewHolder == null) {
                    return;
                }
                switch(action) {
                    // On cancel, the velocity samples are dropped first, and the code then falls
                    // through to the release handling of up.
                    case 3: {
                        final VelocityTracker tracker2 = adapter.velocityTracker;
                        if(tracker2 != null) {
                            tracker2.clear();
                        }
                    } // intentional fall-through
                    case 1: {
                        adapter.select(null, 0);
                        adapter.activePointerId = -1;
                        return;
                    }
                    case 6: {
                        final int pointerIndex = event.getActionIndex();
                        final int pointerId = event.getPointerId(pointerIndex);
                        if(pointerId != adapter.activePointerId) {
                            return;
                        }
                        // The tracked finger was lifted, so tracking moves to another pointer:
                        // index 0, or index 1 when index 0 was the one lifted.
                        adapter.activePointerId = event.getPointerId(pointerIndex != 0 ? 0 : 1);
                        adapter.updateDelta(adapter.selectedFlags, pointerIndex, event);
                        return;
                    }
                    case 2: {
                        if(activePointerIndex >= 0) {
                            adapter.updateDelta(adapter.selectedFlags, activePointerIndex, event);
                            adapter.moveIfNeeded(viewHolder);
                            // Any pending run of the runnable is removed, it is run once now, and
                            // the view is redrawn, so there is only ever one queued run.
                            adapter.recyclerView.removeCallbacks(runnable);
                            runnable.run();
                            adapter.recyclerView.invalidate();
                        }
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch(this.kind) {
            default: {
                final SourceListAdapter adapter = (SourceListAdapter) this.owner;
                adapter.gestureDetector.onTouchEvent(event);
                final int action = event.getActionMasked();
                if(action == 0) {
                    adapter.activePointerId = event.getPointerId(0);
                    adapter.initialTouchX = event.getX();
                    adapter.initialTouchY = event.getY();
                    final VelocityTracker velocityTracker = adapter.velocityTracker;
                    if(velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    // A fresh tracker for each gesture; the previous one is recycled first so its
                    // samples do not carry over.
                    adapter.velocityTracker = VelocityTracker.obtain();
                    if(adapter.selected == null) {
                        final ArrayList<ListOperations> selectedRanges = adapter.recoverAnimations;
                        ListOperations match = null;
                        if(!selectedRanges.isEmpty()) {
                            final View view = adapter.findChildView(event);
                            //find the entry whose holder shows the touched view
                            for(int j = selectedRanges.size() - 1; j >= 0; j--) {
                                final ListOperations info = selectedRanges.get(j);
                                if(info.viewHolder.itemView == view) {
                                    match = info;
                                    break;
                                }
                            }
                        }
                        if(match != null) {
                            final EditCategoryFragment holder = match.viewHolder;
                            // Taking off the animation offset makes later deltas continue from
                            // where the row is drawn now, with no jump.
                            adapter.initialTouchX -= match.offsetX;
                            adapter.initialTouchY -= match.offsetY;
                            adapter.endRecoverAnimation(holder, true);
                            // clearView runs only if the view was still waiting for cleanup, so it
                            // runs once per view.
                            if(adapter.pendingCleanup.remove(holder.itemView)) {
                                adapter.callback.clearView(adapter.recyclerView, holder);
                            }
                            adapter.select(holder, match.actionState);
                            adapter.updateDelta(adapter.selectedFlags, 0, event);
                        }
                    }
                }
                else if(action != 3 && action != 1) {
                    final int pointerId = adapter.activePointerId;
                    if(pointerId != -1) {
                        final int index = event.findPointerIndex(pointerId);
                        if(index >= 0) {
                            adapter.checkStartSwipe(action, index, event);
                        }
                    }
                }
                else {
                    adapter.activePointerId = -1;
                    adapter.select(null, 0);
                }
                final VelocityTracker velocityTracker2 = adapter.velocityTracker;
                if(velocityTracker2 != null) {
                    velocityTracker2.addMovement(event);
                }
                // The gesture is taken over only while a row is selected.
                return adapter.selected != null;
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        switch(this.kind) {
            default: {
                // Only a request to disallow interception matters; it drops the current selection.
                if(!disallow) {
                    return;
                }
                final SourceListAdapter viewHolder = (SourceListAdapter)this.owner;
                viewHolder.select(null, 0);
            }
        }
    }

}
