/*
 * Single shared ModelAdapter instance, created once at class load, that adds nothing to its base.
 */
package app.core;

import app.util2.ModelAdapter;

public final class NoOpModelAdapter extends ModelAdapter {

    public static final NoOpModelAdapter INSTANCE;

    static {
        INSTANCE = new NoOpModelAdapter();
    }
}
