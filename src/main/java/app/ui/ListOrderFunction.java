package app.ui;

/**
 * A two-argument function that orders two list entries: negative, zero or positive, boxed.
 */
public interface ListOrderFunction extends functions.ActionFunction {
}
