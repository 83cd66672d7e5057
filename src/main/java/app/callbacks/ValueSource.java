/*
 * Declares a single untyped getter that supplies an Object on demand.
 */
package app.callbacks;

public interface ValueSource {
    Object get();
}
