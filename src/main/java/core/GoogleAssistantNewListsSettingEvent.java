package core;

/**
 * Posted on the event bus when the default for linking new lists with Google Assistant changes, so the screens that show it take it up.
 */
public final class GoogleAssistantNewListsSettingEvent {
    public static final GoogleAssistantNewListsSettingEvent INSTANCE = new GoogleAssistantNewListsSettingEvent();
}
