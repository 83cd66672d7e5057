/*
 * Declares only a shared INSTANCE and no other members.
 */
package app.core;

public final class RecipeUtils {

    public static final RecipeUtils INSTANCE = new RecipeUtils();

}
