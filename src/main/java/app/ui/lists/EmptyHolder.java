/*
 * Holds one shared instance of an empty ListBase subclass.
 */
package app.ui.lists;

public final class EmptyHolder extends ListBase {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
