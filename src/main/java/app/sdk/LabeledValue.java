package app.sdk;

/**
 * One error of the grocery vendor API: the message shown, its code and the title of the alert.
 */
public final class LabeledValue {
    public final String message;
    public final int code;
    public final String title;

    public LabeledValue(String message, int code, String title) {
        this.message = message;
        this.code = code;
        this.title = title;
    }

    @Override
    public String toString() {
        return this.title + ": " + this.message;
    }
}
