package tasks;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import app.melnomex.MelnoMexViewHolder;
import app.search.DensityUtils;

/**
 * Work posted to run once a view is laid out, chosen by kind: 14 lets a feature promotion's small
 * dismiss button take taps from a larger area of its parent.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final View parent;

    public DeferredAction(int kind, Object owner, View parent) {
        this.kind = kind;
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                View button = ((MelnoMexViewHolder) owner).dismissButton;
                Rect area = new Rect();
                button.getHitRect(area);
                int extra = DensityUtils.dpToPx(12);
                area.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(area, button));
                break;
            }
        }
    }
}
