package app.core;

import app.util2.ModelAdapter;

/**
 * The kind of value of the starter list items table; posted on the event bus when its rows
 * change, so the items cache drops what it holds.
 */
public final class StarterListItemTable extends ModelAdapter {
    public static final StarterListItemTable INSTANCE = new StarterListItemTable();

    private StarterListItemTable() {
    }
}
