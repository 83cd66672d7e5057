/*
 * ChangePasswordState with one shared instance, created in a static initializer.
 */
package app.ui.settings;

public final class DefaultClickAction extends ChangePasswordState {

    public static final DefaultClickAction instance;

    static {
        DefaultClickAction singleton = new DefaultClickAction();
        instance = singleton;
    }
}
