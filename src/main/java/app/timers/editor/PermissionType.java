package app.timers.editor;

/**
 * The permissions that a timer needs before it can be started.
 */
public enum PermissionType {
    EXACT_ALARM,
    NOTIFICATIONS,
    FULL_SCREEN_INTENT
}
