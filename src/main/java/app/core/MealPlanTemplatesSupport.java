package app.core;

import app.util2.ModelSchema;

/**
 * Shared singleton; support behavior comes entirely from ModelSchema.
 */
public final class MealPlanTemplatesSupport extends ModelSchema {

    /**
     * Shared singleton; support behavior comes entirely from ModelSchema.
     */
    public static final MealPlanTemplatesSupport INSTANCE = new MealPlanTemplatesSupport();


}
