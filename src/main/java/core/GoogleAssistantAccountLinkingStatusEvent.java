package core;

/**
 * Posted on the event bus when the account's link to Google Assistant changes, so the screens that show it take it up.
 */
public final class GoogleAssistantAccountLinkingStatusEvent {
    public static final GoogleAssistantAccountLinkingStatusEvent INSTANCE = new GoogleAssistantAccountLinkingStatusEvent();
}
