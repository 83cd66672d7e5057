/*
 * Provides one shared ModelSchema instance that adds no behavior of its own.
 */
package app.core;

import app.util2.ModelSchema;

public final class PlaceholderType extends ModelSchema {
    public static final PlaceholderType INSTANCE = new PlaceholderType();
}
