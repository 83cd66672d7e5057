package app.core;

import app.util2.ModelAdapter;

public final class MealPlanCalendarSupport extends ModelAdapter {

    /**
     * Shared singleton; ordering behavior comes entirely from ModelAdapter.
     */
    public static final MealPlanCalendarSupport INSTANCE = new MealPlanCalendarSupport();
}
