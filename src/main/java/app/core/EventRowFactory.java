/*
 * Holds one eagerly created shared instance of a ModelAdapter subclass that adds nothing.
 */
package app.core;

import app.util2.ModelAdapter;

public final class EventRowFactory extends ModelAdapter {
    public static final EventRowFactory instance = new EventRowFactory();
}
