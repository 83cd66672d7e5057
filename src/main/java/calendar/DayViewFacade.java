package calendar;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * What decorators set on one day: spans over its number and a background.
 */
public final class DayViewFacade {
    public boolean hasBackground;
    public Drawable background;
    public final ArrayList<Object> spans = new ArrayList<>();

    public final void addSpan(Object span) {
        spans.add(span);
    }

    public final void setBackground(Drawable drawable) {
        background = drawable;
        hasBackground = true;
    }
}
