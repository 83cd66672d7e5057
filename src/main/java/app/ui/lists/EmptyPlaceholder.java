/*
 * A ListBase subclass whose single shared instance is INSTANCE.
 */
package app.ui.lists;

public final class EmptyPlaceholder extends ListBase {
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}
