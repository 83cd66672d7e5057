package app.core;

import app.util2.ModelSchema;

/**
 * Shared single instance that adds nothing to ModelSchema.
 */
public final class StarterListKey extends ModelSchema {
    public static final StarterListKey INSTANCE = new StarterListKey();
}
