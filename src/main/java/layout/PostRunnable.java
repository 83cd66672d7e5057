package layout;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import app.browse.rows.CalendarEventViewHolder;

/**
 * Work posted to a view so that it runs after layout; kind picks which. Kind 12: the calendar event
 * cell's small actions button takes touches over the whole height of its parent and a margin to
 * its start, so it is easy to hit.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final View parent;

    public PostRunnable(int kind, Object owner, View parent) {
        this.kind = kind;
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                View button = (View) ((CalendarEventViewHolder) this.owner).cellViews.primary;
                Rect area = new Rect();
                button.getHitRect(area);
                area.top = 0;
                area.bottom = this.parent.getHeight();
                area.left = Math.max(0, area.left - button.getWidth() / 2);
                this.parent.setTouchDelegate(new TouchDelegate(area, button));
                return;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + this.kind);
        }
    }
}
