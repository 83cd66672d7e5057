/*
 * Exposes one shared instance in INSTANCE, created once when the class is initialized.
 */
package app.ui;

public final class SingletonHolder {
   public static final SingletonHolder INSTANCE = new SingletonHolder();
}
