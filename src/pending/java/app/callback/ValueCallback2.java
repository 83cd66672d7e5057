package app.callback;

import timers.PendingTimers;

/**
 * Callback invoked with a string value and a {@link PendingTimers}.
 */
public interface ValueCallback2 {
    /**
     * Passes the value as path and the timers as flags; the interface sets no null rule for
     * either.
     */
    void deliver(String path, PendingTimers flags);
}
