package app.core;

/**
 * A recipe import outcome that comes with the server's help text for the page's site.
 */
public final class ImageOwner {
    public final String helpText;

    public ImageOwner(String helpText) {
        this.helpText = helpText;
    }
}
