/*
 * Stateless SharingState reused through its single shared instance.
 */
package app.recipe.ui;

public final class EmptyFallback extends SharingState {

    public static final EmptyFallback instance = new EmptyFallback();
}
