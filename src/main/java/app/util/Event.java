package app.util;

/**
 * An event posted on the app's bus, told apart by its kind (14: a user has signed in).
 */
public final class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }
}
