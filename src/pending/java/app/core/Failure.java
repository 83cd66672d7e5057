package app.core;

/**
 * Status result that carries a message string, stored as given.
 */
public final class Failure extends StatusResult {
    public final String message;

    public Failure(String str) {
        super();
        this.message = str;
    }
}
