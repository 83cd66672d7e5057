/*
 * Event value that carries a list of active timers; equals and hashCode delegate to that list, so
 * two events holding equal lists are equal.
 */
package app.core;

import java.util.List;

public final class ActiveTimersChanged {
    public final List activeTimers;

    public ActiveTimersChanged(List list) {
        // The list is kept by reference, not copied.
        this.activeTimers = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveTimersChanged)) {
            return false;
        }
        return this.activeTimers.equals(((ActiveTimersChanged) obj).activeTimers);
    }

    public final int hashCode() {
        return this.activeTimers.hashCode();
    }

    public final String toString() {
        return "ActiveTimersDidChangeEvent(activeTimers=" + this.activeTimers + ")";
    }
}
