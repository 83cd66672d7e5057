package app.ui;

/**
 * The state of the screen's account request that its operator posts: in progress, or completed.
 */
public abstract class ResetPasswordState {
}
