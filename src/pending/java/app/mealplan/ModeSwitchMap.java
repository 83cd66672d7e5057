package app.mealplan;

/**
 * Maps MealPlanMode ordinals to switch case numbers; only ordinal 2 maps to case 1.
 */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$dd$MealPlanMode;

    static {
        int[] ordinals = new int[MealPlanMode.values().length];
        try {
            ordinals[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dd$MealPlanMode = ordinals;
    }
}
