/*
 * Shared singleton of ModelSchema that RecipeStore returns as its schema.
 */
package app.core;

import app.util2.ModelSchema;

public final class RecipeKey extends ModelSchema {
    public static final RecipeKey INSTANCE = new RecipeKey();
}
