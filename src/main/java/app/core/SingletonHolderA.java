/*
 * Holds one eagerly created shared instance of an empty class.
 */
package app.core;

public final class SingletonHolderA {
    public static final SingletonHolderA instance = new SingletonHolderA();
}
