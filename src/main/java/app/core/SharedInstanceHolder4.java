/*
 * Memberless class whose only content is its one shared INSTANCE.
 */
package app.core;

public final class SharedInstanceHolder4 {
    public static final SharedInstanceHolder4 INSTANCE = new SharedInstanceHolder4();
}
