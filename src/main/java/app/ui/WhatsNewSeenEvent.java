package app.ui;

/**
 * Posted on the event bus once the settings tab's What's New badge has been seen, so that the
 * places that show the badge can drop it.
 */
public final class WhatsNewSeenEvent {
    public static final WhatsNewSeenEvent INSTANCE = new WhatsNewSeenEvent();

    private WhatsNewSeenEvent() {
    }
}
