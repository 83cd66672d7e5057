/*
 * Exposes one shared instance of this BaseHandler subclass through INSTANCE; it adds no members.
 */
package app.ui;

public final class EmptyStateHolder extends BaseHandler {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
}
