package app.core;

/**
 * A recipe import outcome that comes with the server's help text for the page's site (another
 * result code than ImageOwner's).
 */
public final class ViewClickListener {
    public final String helpText;

    public ViewClickListener(String helpText) {
        this.helpText = helpText;
    }
}
