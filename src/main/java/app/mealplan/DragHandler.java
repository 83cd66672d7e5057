/*
 * Routes Android drag events either to a meal-plan calendar screen or to a reorderable row list,
 * depending on the `type` given at construction. For the calendar, it tracks which day cell is
 * under the pointer and floats a date label above it. On drop, it sorts the dragged calendar
 * events into two groups and hands each group, with the hovered day's date, to the fragment. For
 * the row list, it reorders pending rows live as the pointer crosses row margins, auto-scrolls
 * near the top and bottom edges, and redraws or resets the drag shadow and adapter state on enter,
 * exit and end.
 */
package app.mealplan;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ListItem;
import app.recycler.BaseRowAdapter;
import app.core.CalendarEvent;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import calendar.CalendarDay;
import calendar.CalendarDayView;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import kotlin.Lazy;
import checks.Preconditions;
import runtime.BooleanHolder;
import swipe.DragShadow;
import swipe.EdgeScroller;

import java.text.DateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

/**
 * One listener serves two kinds of owner; `type` selects which branch of `onDrag` runs and how
 * `owner` is cast.
 */
public final class DragHandler implements View.OnDragListener {
    /**
     * 0 means `owner` is a `MealPlanCalendarFragment`; any other value means it is a
     * `BaseRowAdapter`. A mismatch fails with a `ClassCastException` on the first event.
     */
    public final int type;
    /**
     * Holds the fragment or adapter whose fields this listener reads and writes during a drag.
     */
    public final Object owner;

    public DragHandler(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            // Calendar branch; the fragment's `mealPlanCallback` field holds the currently hovered
            // day cell between events.
            case 0:
                MealPlanCalendarFragment mealPlanCalendarFragment = (MealPlanCalendarFragment) owner;
                view.getClass();
                dragEvent.getClass();
                ALCalendarView aLCalendarView = mealPlanCalendarFragment.calendarView;
                aLCalendarView.getClass();
                // Android action codes: 2 is location, 3 is drop, 4 is ended and 6 is exited.
                // Started and entered fall through and still return true, so this view keeps
                // receiving the rest of the drag.
                switch (dragEvent.getAction()) {
                    case 2:
                        // The hit test is made a quarter of a day-cell height above the pointer.
                        // For example, with 80 px cells and the pointer at y = 300, the cell at y
                        // = 280 is chosen.
                        double dayViewHeight = aLCalendarView.getDayViewHeight() * 0.25d;
                        CalendarDayView dayView = aLCalendarView.dayViewAt((int) dragEvent.getX(), (int) (dragEvent.getY() - dayViewHeight));
                        // The hover highlight, haptic feedback and indicator are updated only when
                        // the pointer moves to a different cell, or off all cells, so they do not
                        // repeat on every location event.
                        if (!Preconditions.areEqual(mealPlanCalendarFragment.mealPlanCallback, dayView)) {
                            View view3 = mealPlanCalendarFragment.mealPlanCallback;
                            if (view3 != null) {
                                view3.setHovered(false);
                            }
                            if (dayView != null) {
                                dayView.setHovered(true);
                            }
                            // This stored day is what a later drop targets; a null here makes the
                            // drop return false.
                            mealPlanCalendarFragment.mealPlanCallback = dayView;
                            if (dayView != null) {
                                dayView.performHapticFeedback(0);
                            }
                            View view4 = mealPlanCalendarFragment.dropIndicator;
                            view4.getClass();
                            // The indicator is shown only while some day is hovered; off the grid
                            // it is set to GONE (8).
                            if (dayView != null) {
                                CalendarDay date = dayView.getDate();
                                Locale locale = CalendarUtils.posixLocale;
                                LocalDate localDate = date.date;
                                localDate.getClass();
                                Date date2 = CalendarUtils.toDate(localDate);
                                // The loader's value is used directly as the `DateFormat` for the
                                // label, so it must already hold a formatter.
                                Object value = mealPlanCalendarFragment.eventsLoader.getValue();
                                String format = ((DateFormat) value).format(date2);
                                TextView textView = mealPlanCalendarFragment.dropIndicatorText;
                                textView.getClass();
                                textView.setText(format);
                                // The label is 8 dp narrower than the cell but never under 40 dp.
                                // At density 2 with a 100 px cell, the width is max(100 − 16, 80)
                                // = 84 px.
                                view4.getLayoutParams().width = Math.max(dayView.getWidth() - DensityUtils.dpToPx(8), DensityUtils.dpToPx(40));
                                // An unspecified measure gives the measured height needed for the
                                // Y position below.
                                view4.measure(0, 0);
                                View view2 = mealPlanCalendarFragment.calendarContainer;
                                view2.getClass();
                                ViewParent parent = dayView.getParent();
                                parent.getClass();
                                View view5 = (View) parent;
                                // The cell's bounds are in its parent's coordinates. They are
                                // shifted by the on-screen gap between that parent and the
                                // container, which the indicator is positioned against.
                                Rect rect = new Rect(dayView.getLeft(), dayView.getTop(), dayView.getRight(), dayView.getBottom());
                                int[] parentLocation = new int[2];
                                int[] containerLocation = new int[2];
                                view5.getLocationOnScreen(parentLocation);
                                view2.getLocationOnScreen(containerLocation);
                                int offsetX = parentLocation[0] - containerLocation[0];
                                int offsetY = parentLocation[1] - containerLocation[1];
                                Rect rect2 = new Rect(rect.left + offsetX, rect.top + offsetY, rect.right + offsetX, rect.bottom + offsetY);
                                float left = rect2.left;
                                // This is half the spare width, which centres the label over the
                                // cell. With a 100 px cell and an 84 px label it is 8 px. At
                                // density 2, a left + offset of 58.3 becomes rint(116.6) / 2 =
                                // 58.5.
                                float width = (dayView.getWidth() - view4.getLayoutParams().width) / 2.0f;
                                Lazy lazy = DensityUtils.density;
                                // Center above the day view, snapped to whole device pixels.
                                view4.setX(((float) Math.rint(((Number) lazy.getValue()).floatValue() * (left + width))) / ((Number) lazy.getValue()).floatValue());
                                // The label sits its own height plus 2 dp above the cell's top
                                // edge.
                                view4.setY(rect2.top - view4.getMeasuredHeight() - DensityUtils.dpToPx(2));
                                // For cells in the top row the label would leave the container, so
                                // it is pinned at y = 2 and given 2 dp padding instead of 4 dp.
                                if (view4.getY() < 2.0f) {
                                    view4.setY(2.0f);
                                    TextView textView2 = mealPlanCalendarFragment.dropIndicatorText;
                                    textView2.getClass();
                                    textView2.setPadding(0, DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(2));
                                } else {
                                    TextView textView3 = mealPlanCalendarFragment.dropIndicatorText;
                                    textView3.getClass();
                                    textView3.setPadding(0, DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(4));
                                }
                                view4.setVisibility(0);
                                // These breaks leave the action switch; the outer break below is
                                // reached only when the hovered cell did not change.
                                break;
                            } else {
                                view4.setVisibility(8);
                                break;
                            }
                        }
                        break;
                    case 3:
                        // Only a `Collection` local state is handled; anything else ends the drop
                        // with true and no effect.
                        Object localState = dragEvent.getLocalState();
                        Collection collection;
                        if (localState instanceof Collection) {
                            collection = (Collection) localState;
                        } else {
                            collection = null;
                        }
                        if (collection != null) {
                            ArrayList arrayList = new ArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            Iterator it = collection.iterator();
                            while (it.hasNext()) {
                                Object next = it.next();
                                // Label events, and recipe events with a parsable date, go to the
                                // summary list. Every other `CalendarEvent` goes to the
                                // action-sheet list. Elements that are not `CalendarEvent` are
                                // ignored.
                                if (next instanceof CalendarEvent) {
                                    CalendarEvent calendarEvent = (CalendarEvent) next;
                                    if (calendarEvent.isLabelEvent()) {
                                        arrayList.add(next);
                                    } else if (calendarEvent.isRecipeEvent() && calendarEvent.parseDate() != null) {
                                        arrayList.add(next);
                                    } else {
                                        arrayList2.add(next);
                                    }
                                }
                            }
                            // With no hovered day, the drop is reported as not consumed.
                            CalendarDayView calendarDayView = mealPlanCalendarFragment.mealPlanCallback;
                            if (calendarDayView == null) {
                                return false;
                            }
                            CalendarDay date3 = calendarDayView.getDate();
                            Locale locale2 = CalendarUtils.posixLocale;
                            LocalDate localDate2 = date3.date;
                            localDate2.getClass();
                            Date date4 = CalendarUtils.toDate(localDate2);
                            // Either call is made only for a non-empty group, so one drop can open
                            // both the summary and the action sheet.
                            if (!arrayList.isEmpty()) {
                                mealPlanCalendarFragment.showEventsSummary(arrayList, date4);
                            }
                            if (!arrayList2.isEmpty()) {
                                mealPlanCalendarFragment.showEventsActionSheet(arrayList2, date4);
                            }
                            BooleanHolder stopFlag = new BooleanHolder();
                            calendarDayView.setHovered(false);
                            // A non-daemon timer starts the task after 300 ms and repeats every
                            // 100 ms; it gets the dropped-on cell and a fresh stop flag.
                            new Timer(false).schedule(new ScheduledSyncTask(calendarDayView, stopFlag), 300L, 100L);
                            // Clearing the hovered day here means the ended event that follows has
                            // no cell left to unhover.
                            mealPlanCalendarFragment.mealPlanCallback = null;
                        }
                        break;
                    // Ended and exited share the reset: hide the label, drop the highlight and
                    // forget the hovered day.
                    case 4:
                    case 6:
                        View view6 = mealPlanCalendarFragment.dropIndicator;
                        view6.getClass();
                        view6.setVisibility(8);
                        View view7 = mealPlanCalendarFragment.mealPlanCallback;
                        if (view7 != null) {
                            view7.setHovered(false);
                        }
                        mealPlanCalendarFragment.mealPlanCallback = null;
                        break;
                }
                return true;
            // Row-list branch. It returns false when the adapter has no attached `RecyclerView`.
            default:
                BaseRowAdapter baseRowAdapter = (BaseRowAdapter) owner;
                dragEvent.getClass();
                boolean handled = false;
                RecyclerView recyclerView = baseRowAdapter.recyclerView;
                if (recyclerView != null) {
                    String str = baseRowAdapter.dragIdentifier;
                    boolean z = str == null;
                    // With a drag identifier set, the adapter handles every event. Without one,
                    // `onDragEvent` decides, and a false result leaves the event unhandled.
                    if (!z || baseRowAdapter.onDragEvent(dragEvent)) {
                        switch (dragEvent.getAction()) {
                            // The started action needs no work, but it still reaches `handled =
                            // true` so the view keeps getting later events.
                            case 1:
                            default:
                                break;
                            case 2:
                                EdgeScroller edgeScroller = baseRowAdapter.autoScroller;
                                // Row hit testing is skipped while an edge scroll is running,
                                // because rows are moving under the pointer.
                                if (edgeScroller != null ? !edgeScroller.scrolling : true) {
                                    View childView = recyclerView.findChildViewUnder(dragEvent.getX(), dragEvent.getY());
                                    if (childView != null) {
                                        int position = recyclerView.getChildAdapterPosition(childView);
                                        // Live reordering needs a reorderable adapter and a known
                                        // dragged row; otherwise the hovered row is only reported
                                        // to the adapter.
                                        if (baseRowAdapter.isReorderable() && str != null) {
                                            int indexOfKey = baseRowAdapter.indexOfIdentifier(str);
                                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                            int dpToPx2 = DensityUtils.dpToPx(8);
                                            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                                            boolean move;
                                            // No move happens during an item animation, over a row
                                            // with no adapter position (−1), or over the dragged
                                            // row itself.
                                            if (!(itemAnimator != null && itemAnimator.isRunning()) && position != -1 && indexOfKey != position) {
                                                // Move only once the pointer is past the margin of the row it is over.
                                                if (layoutManager instanceof GridLayoutManager) {
                                                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(indexOfKey);
                                                    View view8 = holder != null ? holder.itemView : null;
                                                    // In a grid, when the dragged row is not bound,
                                                    // nothing moves. On the same line (equal Y), moving
                                                    // forward needs X past the target's left edge plus 8
                                                    // dp, and moving back needs X before its right edge
                                                    // minus 8 dp. Across lines, the same test uses Y
                                                    // with top and bottom. Example at density 2: dragged
                                                    // index 2, target index 5 with left edge 200 gives a
                                                    // move only when X > 216.
                                                    if (view8 == null || (view8.getY() == childView.getY()
                                                            ? (indexOfKey <= position || !(dragEvent.getX() < childView.getRight() - dpToPx2))
                                                            && (indexOfKey >= position || !(dragEvent.getX() > childView.getLeft() + dpToPx2))
                                                            : (indexOfKey <= position || !(dragEvent.getY() < childView.getBottom() - dpToPx2))
                                                            && (indexOfKey >= position || !(dragEvent.getY() > childView.getTop() + dpToPx2)))) {
                                                        move = false;
                                                    } else {
                                                        move = true;
                                                    }
                                                } else if ((indexOfKey <= position || !(dragEvent.getY() < childView.getBottom() - dpToPx2))
                                                        && (indexOfKey >= position || !(dragEvent.getY() > childView.getTop() + dpToPx2))) {
                                                    move = false;
                                                } else {
                                                    move = true;
                                                }
                                            } else {
                                                move = false;
                                            }
                                            if (move) {
                                                // The adapter may map the hovered position to a
                                                // different insertion index; −1 or the same index
                                                // cancels the move.
                                                int resolveTargetIndex = baseRowAdapter.getDropPosition(indexOfKey, position);
                                                if (indexOfKey != resolveTargetIndex && indexOfKey != -1 && resolveTargetIndex != -1) {
                                                    ArrayList arrayList3 = baseRowAdapter.pendingItems;
                                                    if (arrayList3 != null) {
                                                        // The row is moved inside `pendingItems`;
                                                        // `updateItems(true)` then pushes that order to the
                                                        // list.
                                                        ListItem row = (ListItem) arrayList3.remove(indexOfKey);
                                                        if (row != null) {
                                                            ArrayList arrayList4 = baseRowAdapter.pendingItems;
                                                            if (arrayList4 != null) {
                                                                arrayList4.add(resolveTargetIndex, row);
                                                            }
                                                            baseRowAdapter.updateItems(true);
                                                        }
                                                    }
                                                    // A move to or from index 0 scrolls back to the
                                                    // first row.
                                                    if (indexOfKey == 0 || resolveTargetIndex == 0) {
                                                        recyclerView.scrollToPosition(0);
                                                    }
                                                }
                                            }
                                        } else {
                                            // `dragPosition` remembers the last hovered row, so
                                            // `onDragEnterRow` fires once per row change rather
                                            // than on every location event.
                                            int previousPosition = baseRowAdapter.dragPosition;
                                            if (position != previousPosition) {
                                                if (previousPosition != -1) {
                                                    // This path requires a non-null local state; a null
                                                    // one throws `NullPointerException` here.
                                                    dragEvent.getLocalState().getClass();
                                                }
                                                baseRowAdapter.dragPosition = position;
                                                Object localState2 = dragEvent.getLocalState();
                                                localState2.getClass();
                                                baseRowAdapter.onDragEnterRow(position, localState2);
                                            } else {
                                                dragEvent.getLocalState().getClass();
                                            }
                                        }
                                    }
                                }
                                // Auto-scroll while the pointer is near the top or bottom edge.
                                EdgeScroller edgeScroller2 = baseRowAdapter.autoScroller;
                                if (edgeScroller2 != null) {
                                    Runnable scrollRunnable = edgeScroller2.scrollRunnable;
                                    Handler handler = edgeScroller2.handler;
                                    View scrollView = edgeScroller2.recyclerView;
                                    RecyclerView recyclerView2 = baseRowAdapter.recyclerView;
                                    if (recyclerView2 != null) {
                                        // `scrollSpeed` serves as the height of the edge band, in
                                        // pixels, that triggers auto-scroll.
                                        int edgeSize = edgeScroller2.scrollSpeed;
                                        if (dragEvent.getY() < edgeSize) {
                                            if (scrollView.canScrollVertically(-1)) {
                                                // The sign sets the direction: negative scrolls up,
                                                // positive scrolls down. The magnitude is the
                                                // scroller's current `targetX`.
                                                edgeScroller2.scrollDelta = -edgeScroller2.targetX;
                                                if (!edgeScroller2.scrolling) {
                                                    edgeScroller2.scrolling = true;
                                                    // On first entry into the band, the scroller is
                                                    // marked running and its runnable is posted after
                                                    // 100 ms. Later location events in the band only
                                                    // refresh the delta.
                                                    edgeScroller2.targetX = DensityUtils.dpToPx(60);
                                                    edgeScroller2.targetY = 0;
                                                    handler.postDelayed(scrollRunnable, 100L);
                                                }
                                            } else {
                                                // The scroller stops when the list cannot scroll
                                                // further that way or when the pointer leaves both
                                                // bands.
                                                edgeScroller2.stop();
                                            }
                                        } else if (dragEvent.getY() > recyclerView2.getHeight() - edgeSize) {
                                            if (scrollView.canScrollVertically(1)) {
                                                edgeScroller2.scrollDelta = edgeScroller2.targetX;
                                                if (!edgeScroller2.scrolling) {
                                                    edgeScroller2.scrolling = true;
                                                    edgeScroller2.targetX = DensityUtils.dpToPx(60);
                                                    edgeScroller2.targetY = 0;
                                                    handler.postDelayed(scrollRunnable, 100L);
                                                }
                                            } else {
                                                edgeScroller2.stop();
                                            }
                                        } else {
                                            edgeScroller2.stop();
                                        }
                                    }
                                }
                                break;
                            // A reorderable list commits the live order. Otherwise, the local
                            // state is passed with the row under the pointer, whose position may
                            // be −1 if it has none.
                            case 3:
                                if (baseRowAdapter.isReorderable()) {
                                    baseRowAdapter.completeDrop();
                                } else {
                                    Object localState3 = dragEvent.getLocalState();
                                    if (localState3 != null) {
                                        View dropView = recyclerView.findChildViewUnder(dragEvent.getX(), dragEvent.getY());
                                        if (dropView != null) {
                                            baseRowAdapter.startDrag(recyclerView.getChildAdapterPosition(dropView), localState3);
                                        }
                                    }
                                }
                                break;
                            // Ended clears every piece of per-drag state, so a new drag starts
                            // from nothing. A pending reorder is cancelled before the items are
                            // refreshed.
                            case 4:
                                if (baseRowAdapter.isReorderable()) {
                                    baseRowAdapter.cancelReorder();
                                }
                                baseRowAdapter.dragIdentifier = null;
                                baseRowAdapter.selectedIdentifiers = null;
                                baseRowAdapter.dragShadow = null;
                                EdgeScroller edgeScroller3 = baseRowAdapter.autoScroller;
                                if (edgeScroller3 != null) {
                                    edgeScroller3.stop();
                                }
                                baseRowAdapter.dragTouchPoint = null;
                                baseRowAdapter.dragPosition = -1;
                                baseRowAdapter.resetScroll();
                                baseRowAdapter.updateItems(false);
                                break;
                            // On re-entry, the shadow gets a count badge only when more than one
                            // identifier is selected. It is opaque for exactly one selection and
                            // half transparent otherwise, including for an empty or null
                            // selection.
                            case 5:
                                if (!z) {
                                    ImageView imageView2 = baseRowAdapter.dragShadow;
                                    Point point = baseRowAdapter.dragTouchPoint;
                                    if (imageView2 != null && point != null) {
                                        Collection collection2 = baseRowAdapter.selectedIdentifiers;
                                        int size = collection2 != null ? collection2.size() : 0;
                                        Integer valueOf = size > 1 ? Integer.valueOf(size) : null;
                                        float alpha;
                                        if (size == 1) {
                                            alpha = 1.0f;
                                        } else {
                                            alpha = 0.5f;
                                        }
                                        imageView2.updateDragShadow(new DragShadow(imageView2, point, valueOf, alpha));
                                    }
                                    int indexOfKey2 = baseRowAdapter.indexOfIdentifier(str);
                                    Collection collection3 = baseRowAdapter.selectedIdentifiers;
                                    // A single-row drag also selects that row, provided its
                                    // identifier is still in the list.
                                    if (collection3 != null && collection3.size() == 1 && indexOfKey2 != -1) {
                                        baseRowAdapter.selectItem(indexOfKey2);
                                    }
                                }
                                break;
                            // Leaving the list dims the shadow to 0.5, undoes any live reorder,
                            // stops scrolling and forgets the hovered row.
                            case 6:
                                ImageView imageView3 = baseRowAdapter.dragShadow;
                                Point point2 = baseRowAdapter.dragTouchPoint;
                                if (imageView3 != null && point2 != null) {
                                    Collection collection4 = baseRowAdapter.selectedIdentifiers;
                                    int size2 = collection4 != null ? collection4.size() : 0;
                                    Integer valueOf2 = size2 > 1 ? Integer.valueOf(size2) : null;
                                    imageView3.updateDragShadow(new DragShadow(imageView3, point2, valueOf2, 0.5f));
                                }
                                if (baseRowAdapter.isReorderable()) {
                                    baseRowAdapter.cancelReorder();
                                }
                                EdgeScroller edgeScroller4 = baseRowAdapter.autoScroller;
                                if (edgeScroller4 != null) {
                                    edgeScroller4.stop();
                                }
                                baseRowAdapter.dragPosition = -1;
                                baseRowAdapter.onDragExited();
                                break;
                        }
                        // Reached for every action once the gate above passes, including action
                        // codes the switch does not name.
                        handled = true;
                    }
                }
                return handled;
        }
    }
}
