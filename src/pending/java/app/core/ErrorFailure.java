package app.core;

/**
 * Status result that carries a message string, stored as given.
 */
public final class ErrorFailure extends StatusResult {
    public final String message;

    public ErrorFailure(String str) {
        super();
        this.message = str;
    }
}
