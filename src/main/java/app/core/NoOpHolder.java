/*
 * One shared instance of a class that has no state or behaviour.
 */
package app.core;

public final class NoOpHolder {
    public static final NoOpHolder INSTANCE = new NoOpHolder();
}
