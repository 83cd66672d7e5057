package app.shopping;

import android.view.View;

import app.timers.editor.TimerRowViewHolder;

/** The labels at the two ends of the background that a swiped timer row uncovers. */
public abstract class TimerRowViews {
    public static View startSwipeLabel(TimerRowViewHolder holder) {
        return (View) holder.deleteBackground.primaryText;
    }

    public static View endSwipeLabel(TimerRowViewHolder holder) {
        return (View) holder.deleteBackground.secondaryText;
    }
}
