package app.core;

import common.SyncOrder;

public final class MealPlanCalendarSupport extends SyncOrder {

    /**
     * Shared singleton; ordering behavior comes entirely from SyncOrder.
     */
    public static final MealPlanCalendarSupport INSTANCE = new MealPlanCalendarSupport();
}
