package app.ui.lists;

/**
 * Posted when a list's details are shown in the detail pane of the split layout, so the lists
 * pane can refresh its selection.
 */
public final class DidShowListDetails {
    public static final DidShowListDetails INSTANCE = new DidShowListDetails();
}
