/*
 * Marks a failed restart; every instance equals every other and hashes to 1.
 */
package app.timers.editor;

/**
 * Restarting the row's timer failed.
 */
public final class TimerStateError extends TimerState {
    @Override
    public boolean equals(Object other) {
        return other instanceof TimerStateError;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
