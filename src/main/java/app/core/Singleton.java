/*
 * Provides one shared INSTANCE of a class with no other members.
 */
package app.core;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
