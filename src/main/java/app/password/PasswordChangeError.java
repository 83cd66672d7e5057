package app.password;

/**
 * The alert shown when a password change has finished: its title and message.
 */
public final class PasswordChangeError {
    public final String title;
    public final String message;

    public PasswordChangeError(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
