package core;

/**
 * Posted on the event bus when the keep-screen-on setting (or the older screen-autolock flag) changes, so the screens that show it take it up.
 */
public final class KeepScreenOnChangedEvent {
    public static final KeepScreenOnChangedEvent INSTANCE = new KeepScreenOnChangedEvent();
}
