/*
 * Item touch listener whose behavior is chosen by kind: kind 0 treats owner as an
 * ItemSwipeCallback and records its gesture state on each intercepted event, while every other
 * method and kind does nothing.
 */
package swipe;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

public final class TouchListener implements RecyclerView.OnItemTouchListener {
    
    public final Object owner;
    public final int kind;
    
    public TouchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        switch(this.kind) {
            case 0: {
                event.getClass();
                return;
            }
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch(this.kind) {
            case 0: {
                event.getClass();
                final ItemSwipeCallback swipe = (ItemSwipeCallback) this.owner;
                swipe.lastEvent = event;
                // Masked action 0 is ACTION_DOWN and 1 is ACTION_UP: the down position is stored
                // on down, and on up all three owner fields go back to null.
                if(event.getActionMasked() == 0) {
                    swipe.initialX = event.getX();
                    swipe.initialY = event.getY();
                }
                else if(event.getActionMasked() == 1) {
                    swipe.lastEvent = null;
                    swipe.initialX = null;
                    swipe.initialY = null;
                }
                // Never intercepts, so the RecyclerView and its children keep receiving the whole
                // gesture.
                return false;
            }
        }
        return false;
    }
    
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        switch(this.kind) {
            case 0: return;
        }
    }
    
}
