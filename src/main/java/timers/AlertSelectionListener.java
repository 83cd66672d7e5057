package timers;

import app.timers.editor.TimerAlertItem;

/**
 * An activity that wants to know which finished timer the user picked from a timer alert list.
 */
public interface AlertSelectionListener {
    void onAlertSelected(TimerAlertItem item);
}
