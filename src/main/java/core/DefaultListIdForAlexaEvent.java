package core;

/**
 * Posted on the event bus when the list that Alexa adds to by default changes, so the screens that show it take it up.
 */
public final class DefaultListIdForAlexaEvent {
    public static final DefaultListIdForAlexaEvent INSTANCE = new DefaultListIdForAlexaEvent();
}
