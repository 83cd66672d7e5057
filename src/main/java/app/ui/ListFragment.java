package app.ui;

/**
 * A screen whose text field sends its form on the keyboard's Done key (EditorActionListener kind 1).
 */
public interface ListFragment {

    /** Sends the form, as the screen's own submit button would. */
    void submit();
}
