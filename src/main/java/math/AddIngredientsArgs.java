package math;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

/**
 * Arguments of the meal plan's add-ingredients screen (MealPlanAddIngredientsFragment): the dates
 * whose entries it starts with, whether the user may change them, and whether it lists the queue's
 * entries instead.
 */
public final class AddIngredientsArgs {

    private AddIngredientsArgs() {
    }

    public static Bundle create(List dates, boolean canChangeDates, boolean showsMealPlanQueueEvents) {
        long[] times = new long[dates.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = ((Date) dates.get(i)).getTime();
        }
        Bundle arguments = new Bundle();
        arguments.putLongArray("com.lorribex.anylist.selected_dates", times);
        arguments.putBoolean("com.lorribex.anylist.can_change_dates", canChangeDates);
        arguments.putBoolean("com.lorribex.anylist.shows_meal_plan_queue_events", showsMealPlanQueueEvents);
        return arguments;
    }
}
