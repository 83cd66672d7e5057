package core;

/**
 * Posted on the event bus when the reminders-app import settings change, so the screens that show it take it up.
 */
public final class RemindersImportSettingEvent {
    public static final RemindersImportSettingEvent INSTANCE = new RemindersImportSettingEvent();
}
