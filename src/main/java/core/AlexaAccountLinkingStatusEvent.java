package core;

/**
 * Posted on the event bus when the account's link to the Alexa skill or the skill's list permissions change, so the screens that show it take it up.
 */
public final class AlexaAccountLinkingStatusEvent {
    public static final AlexaAccountLinkingStatusEvent INSTANCE = new AlexaAccountLinkingStatusEvent();
}
