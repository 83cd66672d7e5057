package accountevents;

/**
 * Posted on the event bus when the server reports that the signed-in account was deleted.
 */
public final class DidDeleteAccountEvent {
}
