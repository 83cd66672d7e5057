package app.ui.settings;

/**
 * Where the account view model's add-your-name prompt stands: nothing pending, the account info
 * loading before it can be shown, shown, or a name that was rejected (the prompt may be shown
 * again).
 */
public enum NameAlertStatus {
    IDLE,
    LOADING,
    SHOWN,
    INVALID
}
