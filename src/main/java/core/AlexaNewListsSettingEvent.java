package core;

/**
 * Posted on the event bus when the default for leaving new lists out of Alexa changes, so the screens that show it take it up.
 */
public final class AlexaNewListsSettingEvent {
    public static final AlexaNewListsSettingEvent INSTANCE = new AlexaNewListsSettingEvent();
}
