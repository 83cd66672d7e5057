/*
 * Drives row drag and swipe for an ItemTouchHelper over a RecyclerView backed by a BaseRowAdapter.
 * getMovementFlags reads each view holder's SwipeDragCallbacks to decide the allowed directions,
 * and onMove reorders the adapter's pendingItems, wrapping the gesture in startDrag and finishDrag
 * through the clearPending flag. onChildDraw translates and lifts the row while it moves and saves
 * its old elevation in a view tag; clearView restores elevation and translation when the row is
 * released. A TouchListener added in the constructor writes the touch-down position into
 * lastEvent, initialX and initialY.
 */
package swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.R;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.recycler.BaseRowAdapter;

import math.RowSwipeViews;

import androidx.core.view.ViewCompat;

/**
 * Swipe and touch-drag callback for the rows of a [RecyclerView].
 * Rows take part when their view holder implements [SwipeDragCallbacks]; drag and swipe are
 * enabled per row through [SwipeDragCallbacks.isDragEnabled] and
 * [SwipeDragCallbacks.isSwipeEnabled].
 */
public final class ItemSwipeCallback extends ItemTouchHelper.Callback {
    
    public final BaseRowAdapter callback;
    public final int touchSlop;
    
    /**
     * Written by the TouchListener: the latest intercepted event and the down position, all reset
     * to null on ACTION_UP.
     */
    public MotionEvent lastEvent;
    public Float initialX, initialY;
    
    /**
     * True from the first accepted onMove of a drag until the clearView that follows, so startDrag
     * and finishDrag each run once per drag.
     */
    public boolean clearPending;
    
    public ItemSwipeCallback(BaseRowAdapter callback, RecyclerView recyclerView) {
        callback.getClass();
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        // The listener gets this callback as its owner and records touch state into its fields
        // from here on.
        recyclerView.addOnItemTouchListener(new TouchListener(this, 0));
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        recyclerView.getClass();
        holder.getClass();
        final View view = holder.itemView;
        
        // Only a drag that onMove actually started is finished; a swipe, or a drag that never
        // moved, leaves the flag false.
        if(this.clearPending) {
            this.callback.finishDrag();
            this.clearPending = false;
        }
        view.setElevation(0.0f);
        // onChildDraw moves the row content view during swipes and the whole item view otherwise,
        // so both are reset; removing the tag lets the next gesture save a fresh elevation.
        final View rowContentView = view.findViewById(R.id.row_content_view);
        if(rowContentView != null) {
            final Object tag = rowContentView.getTag(R.id.item_touch_helper_previous_elevation);
            if(tag instanceof Float) {
                ViewCompat.setElevation(rowContentView, ((Number) tag).floatValue());
            }
            rowContentView.setTag(R.id.item_touch_helper_previous_elevation, null);
            rowContentView.setTranslationX(0.0f);
            rowContentView.setTranslationY(0.0f);
        }
        final Object viewTag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if(viewTag instanceof Float) {
            ViewCompat.setElevation(view, ((Number) viewTag).floatValue());
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }
    
    /**
     * A drag moves the row within the adapter's pending order; the first move starts the drag, and
     * clearView finishes it once the row is let go.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        int fromPosition = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: when either holder has no adapter position, the move is
        // refused.
        if (fromPosition == -1 || target.getBindingAdapterPosition() == -1) {
            return false;
        }
        // The adapter may map the target to a different drop index, and a drop index it does not
        // allow cancels the move.
        int toPosition = this.callback.getDropPosition(fromPosition, target.getBindingAdapterPosition());
        if (!this.callback.canDragPosition(toPosition)) {
            return false;
        }
        if (!this.clearPending) {
            this.callback.startDrag(fromPosition);
            this.clearPending = true;
        }
        // Removes the entry and reinserts it at the drop index; moving from 1 to 3 in [a, b, c, d,
        // e] gives [a, c, d, b, e].
        this.callback.pendingItems.add(toPosition, this.callback.pendingItems.remove(fromPosition));
        this.callback.updateItems(true);
        this.callback.onDragMoved(toPosition);
        return true;
    }

    /** A swiped row goes to the adapter, which removes what it stands for. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        // The cast requires every swiped holder to be a BaseRowViewHolder; any other holder throws
        // ClassCastException.
        this.callback.onItemSwiped((app.melnomex.BaseRowViewHolder) holder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        recyclerView.getClass();
        holder.getClass();
        final SwipeDragCallbacks swipeCallbacks = (holder instanceof SwipeDragCallbacks) ? (SwipeDragCallbacks) holder : null;
        int dragFlags = 0, swipeFlags = 0;
        if(swipeCallbacks != null) {
            if(swipeCallbacks.isDragEnabled()) {
                // Direction bits as in ItemTouchHelper: 0x3 is UP | DOWN and 0x30 adds START |
                // END, while 0xc below is LEFT | RIGHT. Holders that do not implement
                // SwipeDragCallbacks get 0 and cannot move.
                dragFlags = 0x33;
                if(!swipeCallbacks.isLongPressDragEnabled()) {
                    dragFlags = 0x3;
                }
            }
        }
        final SwipeDragCallbacks callbacks = (holder instanceof SwipeDragCallbacks) ? (SwipeDragCallbacks) holder : null;
        if(callbacks != null) {
            if(callbacks.isSwipeEnabled()) {
                swipeFlags = 0xc;
            }
        }
        // Packs drag flags into the drag-state byte (bits 16 to 23), swipe flags into the
        // swipe-state byte (bits 8 to 15), and both into the idle byte. With drag 0x3 and swipe
        // 0xc the result is 0x30000 | 0xc00 | 0xf = 0x30c0f.
        return (dragFlags << 16) | swipeFlags | (swipeFlags << 8) | dragFlags;
    }
    
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        canvas.getClass();
        viewHolder.getClass();
        final View view = viewHolder.itemView;
        final View contentView = view.findViewById(R.id.row_content_view);
        // Action state 1 is ItemTouchHelper.ACTION_STATE_SWIPE, in which only the content view
        // slides, uncovering the delete background behind it; in any other state the whole item
        // view moves.
        if(actionState == 1 && contentView != null) {
            // The tag is null only at the start of a gesture, so the original elevation is saved
            // once and the view is lifted 1 above the highest child elevation found; clearView
            // puts the saved value back.
            if(isCurrentlyActive && (contentView.getTag(R.id.item_touch_helper_previous_elevation) == null)) {
                final Float elevation = ViewCompat.getElevation(contentView);
                float elevationW = 0.0f;
                for(int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if(child != contentView) {
                        final float f = ViewCompat.getElevation(child);
                        if(f > elevationW) {
                            elevationW = f;
                        }
                    }
                }
                ViewCompat.setElevation(contentView, elevationW + 1);
                contentView.setTag(R.id.item_touch_helper_previous_elevation, elevation);
            }
            contentView.setTranslationX(dX);
            contentView.setTranslationY(dY);
            // A rightward swipe (positive dX) shows the start-side delete icon and start swipe
            // view and hides the end ones, while zero or leftward shows the end side instead;
            // visibility 0 is VISIBLE and 8 is GONE.
            if(dX > 0.0f) {
                View swipeView;
                View endIcon;
                View startIcon;
                View background = (ViewGroup)view.findViewById(R.id.delete_row_background_binding);
                if(background != null) {
                    startIcon = background.findViewById(R.id.delete_icon_start);
                }
                else {
                    startIcon = null;
                }
                if(startIcon != null) {
                    startIcon.setVisibility(0);
                }
                background = (ViewGroup)view.findViewById(R.id.delete_row_background_binding);
                if(background != null) {
                    endIcon = background.findViewById(R.id.delete_icon_end);
                }
                else {
                    endIcon = null;
                }
                if(endIcon != null) {
                    endIcon.setVisibility(8);
                }
                swipeView = RowSwipeViews.startView(viewHolder);
                if(swipeView != null) {
                    swipeView.setVisibility(0);
                }
                swipeView = RowSwipeViews.endView(viewHolder);
                if(swipeView != null) {
                    swipeView.setVisibility(8);
                }
            }
            else {
                View startIcon;
                View endIcon;
                View swipeView;
                View background = (ViewGroup)view.findViewById(R.id.delete_row_background_binding);
                if(background != null) {
                    startIcon = background.findViewById(R.id.delete_icon_start);
                }
                else {
                    startIcon = null;
                }
                if(startIcon != null) {
                    startIcon.setVisibility(8);
                }
                background = (ViewGroup)view.findViewById(R.id.delete_row_background_binding);
                if(background != null) {
                    endIcon = background.findViewById(R.id.delete_icon_end);
                }
                else {
                    endIcon = null;
                }
                if(endIcon != null) {
                    endIcon.setVisibility(0);
                }
                swipeView = RowSwipeViews.startView(viewHolder);
                if(swipeView != null) {
                    swipeView.setVisibility(8);
                }
                swipeView = RowSwipeViews.endView(viewHolder);
                if(swipeView != null) {
                    swipeView.setVisibility(0);
                }
            }
        }
        else {
            // The same lift as for swipes, applied here to the item view, which is the view
            // clearView reads back from its tag.
            if(isCurrentlyActive && (view.getTag(R.id.item_touch_helper_previous_elevation) == null)) {
                final Float elevation = ViewCompat.getElevation(view);
                float elevationW = 0.0f;
                for(int i = 0, childCount = recyclerView.getChildCount(); i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if(child != view) {
                        final float f = ViewCompat.getElevation(child);
                        if(f > elevationW) {
                            elevationW = f;
                        }
                    }
                }
                ViewCompat.setElevation(view, elevationW + 1f);
                view.setTag(R.id.item_touch_helper_previous_elevation, elevation);
            }
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }
    }
    
}
