/*
 * Keeps one shared instance, created when the class is initialized, in INSTANCE.
 */
package app.core;

public final class SharedInstanceHolder3 {

  public static final SharedInstanceHolder3 INSTANCE;

  static {
    INSTANCE = new SharedInstanceHolder3();
  }
}
