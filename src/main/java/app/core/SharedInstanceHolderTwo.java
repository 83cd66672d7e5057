/*
 * Keeps one shared instance, created when the class is initialized, in INSTANCE.
 */
package app.core;

public final class SharedInstanceHolderTwo {

  public static final SharedInstanceHolderTwo INSTANCE;

  static {
    INSTANCE = new SharedInstanceHolderTwo();
  }
}
