/*
 * Holds one shared instance in INSTANCE and declares no other members.
 */
package app.recipe.ui;

public final class Singleton {
   public static final Singleton INSTANCE = new Singleton();
}
