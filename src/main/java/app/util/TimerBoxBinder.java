package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActiveTimer;
import app.search.ErrorReporter;

/**
 * The countdown strip's boxes: of the timers in display order, those whose boxes fit side by side
 * in the strip's host (the screen's width when there is no host or it is not laid out yet), less
 * the floating button's margin where the button sits beside the strip. Each box is measured as the
 * strip draws it: the timer's label (or "Timer") over its remaining time, boxes spaced apart.
 */
public final class TimerBoxBinder {
    private TimerBoxBinder() {
    }

    public static List bindTimerBoxes(Context context, List timers, ViewGroup host, boolean leaveRoomForButton) {
        ArrayList fitting = new ArrayList();
        if (timers == null || timers.isEmpty()) {
            return fitting;
        }
        int available = host != null && host.getWidth() > 0
                ? host.getWidth() - host.getPaddingLeft() - host.getPaddingRight()
                : context.getResources().getDisplayMetrics().widthPixels;
        if (leaveRoomForButton) {
            available -= context.getResources().getDimensionPixelSize(R.dimen.timer_ui_end_margin_for_fab);
        }
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.timer_countdown_box_spacing);
        LayoutInflater inflater = LayoutInflater.from(context);
        int used = 0;
        for (Object element : timers) {
            ActiveTimer timer = (ActiveTimer) element;
            View box = inflater.inflate(R.layout.timer_countdown_box, null, false);
            String label = timer.displayName;
            if (label == null || label.trim().isEmpty()) {
                label = "Timer";
            }
            ((TextView) box.findViewById(R.id.timer_countdown_name)).setText(label);
            ((TextView) box.findViewById(R.id.timer_countdown_time)).setText(ErrorReporter.formatTime(timer.getRemainingMillis()));
            box.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = box.getMeasuredWidth() + (fitting.isEmpty() ? 0 : spacing);
            if (used + width > available) {
                break;
            }
            used += width;
            fitting.add(timer);
        }
        return fitting;
    }
}
