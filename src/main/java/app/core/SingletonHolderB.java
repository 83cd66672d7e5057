/*
 * Holds one eagerly created shared instance of an empty class.
 */
package app.core;

public final class SingletonHolderB {
    public static final SingletonHolderB instance = new SingletonHolderB();
}
