package app.core;

import app.util2.ModelAdapter;

/**
 * The kind posted when the meal plan template groups table changes, so the caches kept over it are
 * dropped; one shared instance, compared by identity.
 */
public final class Api extends ModelAdapter {
    public static final Api MEAL_PLAN_TEMPLATE_GROUPS = new Api();
}
