/*
 * Holds one shared instance and declares nothing else.
 */
package app.core;

public final class SharedInstanceHolder2 {
    public static final SharedInstanceHolder2 INSTANCE = new SharedInstanceHolder2();
}
