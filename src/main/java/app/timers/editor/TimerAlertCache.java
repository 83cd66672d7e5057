/*
 * Turns the active timers that carry a notification id into TimerCompletedEvent entries in one
 * shared static list. TimerAlertLauncher fills that list before it opens the alert screen, and
 * TimerListDialog clears it during cleanup.
 */
package app.timers.editor;

import app.core.ActiveTimer;
import app.events.TimerCompletedEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class TimerAlertCache {

    /**
     * Shared by every caller with no synchronisation, so it is filled and cleared from the same
     * thread as the launcher and dialog run on.
     */
    public static final ArrayList<TimerCompletedEvent> pendingAlerts = new ArrayList<>();

    public static boolean cacheAlerts(List<ActiveTimer> fallbackNotifications) {
        int count = 0;

        // An empty input returns false before the clear, so entries from an earlier call stay in
        // the list.
        if (fallbackNotifications.isEmpty()) {
            return false;
        }

        pendingAlerts.clear();

        for (ActiveTimer timer : fallbackNotifications) {
            final Integer ntid = timer.notificationId;

            // Timers without a notification id are skipped and not counted. A list made only of
            // such timers leaves pendingAlerts empty and returns false.
            if (ntid != null) {
                final String timerName = timer.displayName;
                final String recipeId = timer.recipeId;
                final int    stepNumber = timer.stepNumber;
                final String eventId = timer.eventId;

                pendingAlerts.add(new TimerCompletedEvent(ntid, stepNumber, timerName, recipeId, eventId));

                count += 1;
            }
        }

        fallbackNotifications.size();

        return (count > 0);
    }
}
