package app.ui.lists;

/** The owner of a two-button row that ClickListener forwards clicks to: mode 0 is the primary button. */
public interface SelectionOwner {
    void onPrimaryClick();

    void onSecondaryClick();
}
