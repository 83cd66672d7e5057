package v4;

import app.ui.lists.AlexaLinkAction;

/**
 * The outcome of one Alexa linking request: the action, whether it succeeded, and the error
 * (a TextPair of message and title) to show when it did not.
 */
public final class AlexaResult {
    public final AlexaLinkAction action;
    public final boolean success;
    public final Object error;
    // The same values, as the settings screens name them.
    public final boolean retry;
    public final Object alert;

    public AlexaResult(AlexaLinkAction action, boolean success, Object error) {
        this.action = action;
        this.success = success;
        this.error = error;
        this.retry = success;
        this.alert = error;
    }
}
