/*
 * Holds a single shared instance, with no state or behaviour.
 */
package app.core;

public final class ListCategoryHolder {
    public static final ListCategoryHolder INSTANCE = new ListCategoryHolder();
}
