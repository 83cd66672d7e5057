package app.core;

import app.util2.ModelSchema;

public final class RecipeSourceSupport extends ModelSchema {

    /**
     * Shared singleton; support behavior comes entirely from ModelSchema.
     */
    public static final RecipeSourceSupport INSTANCE = new RecipeSourceSupport();
}
