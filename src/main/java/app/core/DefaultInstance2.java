/*
 * Exposes a single shared instance with no state through INSTANCE.
 */
package app.core;

public final class DefaultInstance2 {
   public static final DefaultInstance2 INSTANCE = new DefaultInstance2();
}
