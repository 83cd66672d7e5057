/*
 * Declares a single lookup that turns a key into a string, with a caller-supplied default as
 * fallback.
 */
package app.util;

public interface Resolver {
    String resolve(final String key, final String defaultValue);
}
