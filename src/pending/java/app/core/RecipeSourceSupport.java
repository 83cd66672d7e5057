package app.core;

import common.TableSupport;

public final class RecipeSourceSupport extends TableSupport {

    /**
     * Shared singleton; support behavior comes entirely from TableSupport.
     */
    public static final RecipeSourceSupport INSTANCE = new RecipeSourceSupport();
}
