/*
 * Offers one shared instance with no state through INSTANCE.
 */
package app.core;

public final class SingletonHolder {
   public static final SingletonHolder INSTANCE = new SingletonHolder();
}
