package util;

import java.util.List;

import functions.Callback;

/**
 * Hands the items of a bulk list change to the operation that saves and sends them (the
 * starter-list and bulk-add operations); a change with no items sends nothing.
 */
public final class ListSorter {
    private ListSorter() {
    }

    public static void sort(List items, Callback send) {
        if (!items.isEmpty()) {
            send.invoke(items);
        }
    }

    /** sort, as the list settings' bulk add names it. */
    public static void dispatch(List items, Callback send) {
        sort(items, send);
    }
}
