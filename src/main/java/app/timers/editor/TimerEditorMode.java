package app.timers.editor;

/**
 * What the timer editor sheet is opened for: a new timer, a new timer that starts with its preset
 * duration, changing a running timer, or looking at one.
 */
public enum TimerEditorMode {
    CREATE,
    QUICK_CREATE,
    EDIT,
    VIEW
}
