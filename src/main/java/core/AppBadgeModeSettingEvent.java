package core;

/**
 * Posted on the event bus when the app icon badge setting changes, so the screens that show it take it up.
 */
public final class AppBadgeModeSettingEvent {
    public static final AppBadgeModeSettingEvent INSTANCE = new AppBadgeModeSettingEvent();
}
