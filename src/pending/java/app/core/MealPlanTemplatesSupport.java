package app.core;

import common.TableSupport;

/**
 * Shared singleton; support behavior comes entirely from TableSupport.
 */
public final class MealPlanTemplatesSupport extends TableSupport {

    /**
     * Shared singleton; support behavior comes entirely from TableSupport.
     */
    public static final MealPlanTemplatesSupport INSTANCE = new MealPlanTemplatesSupport();


}
