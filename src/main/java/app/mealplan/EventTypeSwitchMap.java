package app.mealplan;

import pcov.proto.Model;

// Ordinal lookup tables used by switches over event types.
public abstract class EventTypeSwitchMap {
    /**
     * Maps enum ordinals to case numbers starting at 1; a zero entry means no case matches.
     */
    public static final int[] $SwitchMap$pcov$proto$Model$PBCalendarEventType;

    static {
        int[] eventTypeMap = new int[Model.PBCalendarEventType.values().length];
        // NoSuchFieldError is caught so a constant missing at runtime leaves its slot at zero
        // instead of failing class loading.
        try {
            eventTypeMap[Model.PBCalendarEventType.MealPlanFavoriteEvent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pcov$proto$Model$PBCalendarEventType = eventTypeMap;
        int[] rowTypeMap = new int[AboutSection.values().length];
        try {
            // Ordinals 1 and 2 of AboutSection are given cases 1 and 2; this table is not
            // stored in a field.
            rowTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rowTypeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
