package app.ui.settings;

/**
 * A step of a password change that the screen shows: DefaultClickAction while the request runs,
 * ClickHandlerAction with its result when it is done.
 */
public abstract class ChangePasswordState {
}
