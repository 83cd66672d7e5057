package app.search;

/**
 * Posted on the event bus once the server's defaults for the Alexa skill (its status, the legacy
 * settings and linking flags) are stored, so the Alexa screens show them.
 */
public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();
}
