package app.mealplan;

import app.list.display.MealPlanTab;

/**
 * Maps MealPlanTab ordinals to switch case numbers; only ordinal 2 (Queue) maps to case 1.
 */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$dd$MealPlanMode;

    static {
        int[] ordinals = new int[MealPlanTab.values().length];
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dd$MealPlanMode = ordinals;
    }
}
