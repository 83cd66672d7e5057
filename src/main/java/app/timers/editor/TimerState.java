package app.timers.editor;

/**
 * What became of a completed timer's row in the alert list: restarted as a running timer, or
 * failed to restart.
 */
public abstract class TimerState {
}
