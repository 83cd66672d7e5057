/*
 * One shared instance of an otherwise empty final class, held in INSTANCE.
 */
package app.list.display;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
