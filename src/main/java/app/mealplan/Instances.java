/*
 * Creates one shared Instances object when the class loads.
 */
package app.mealplan;

public final class Instances {
    public static final Instances instance = new Instances();
}
