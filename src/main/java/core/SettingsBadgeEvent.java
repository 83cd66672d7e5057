package core;

/**
 * Posted on the event bus when the settings tab's app-notice badge is shown or hidden, so the
 * tab bar shows it again.
 */
public final class SettingsBadgeEvent {
    public static final SettingsBadgeEvent INSTANCE = new SettingsBadgeEvent();
}
