/*
 * Holds one shared, eagerly created BaseHandler subclass instance with no added behavior.
 */
package app.ui;

public final class DefaultInstanceHolder extends BaseHandler {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
