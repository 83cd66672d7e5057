package app.sdk;

/**
 * The screen that an online shopping session reports back to when it ends (the list screen that
 * started it).
 */
public interface ConfigStore {
}
