/*
 * Holds a single shared instance, created when the class initializes.
 */
package app.core;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
