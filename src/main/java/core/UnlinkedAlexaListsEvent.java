package core;

/**
 * Posted on the event bus when the Alexa lists that are not linked to a list change, so the screens that show it take it up.
 */
public final class UnlinkedAlexaListsEvent {
    public static final UnlinkedAlexaListsEvent INSTANCE = new UnlinkedAlexaListsEvent();
}
