/*
 * Singleton marker object; EventNavigator posts its one instance on the event bus after it changes
 * the detail pane.
 */
package app.mealplan;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
