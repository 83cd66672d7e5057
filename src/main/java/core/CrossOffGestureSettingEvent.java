package core;

/**
 * Posted on the event bus when the user picks another gesture for crossing items off, so the
 * shown lists take it up.
 */
public final class CrossOffGestureSettingEvent {
    public static final CrossOffGestureSettingEvent INSTANCE = new CrossOffGestureSettingEvent();
}
