/*
 * Declares one shared instance of a model adapter, with no added behaviour.
 */
package app.core;

import app.util2.ModelAdapter;

public final class ListItemSchema extends ModelAdapter {
    public static final ListItemSchema INSTANCE = new ListItemSchema();
}
