package app.importing;

/** The screen that runs a recipe import; it asks for the password again when the server requires it. */
public interface ImportHost {
    void showPasswordRequiredSignIn();
}
