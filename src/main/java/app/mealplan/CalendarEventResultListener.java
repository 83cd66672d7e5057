/*
 * Turns an activity result into a new calendar event on the MealPlanEventsFragment. When the
 * result is accepted and carries an Intent, the serialized event and its add-entries descriptor
 * are parsed from that Intent and handed to the fragment together.
 */
package app.mealplan;

import android.content.Intent;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;

public final class CalendarEventResultListener implements e.b_2 {
    public final int kind;
    public final MealPlanEventsFragment target;

    public CalendarEventResultListener(MealPlanEventsFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void l(Object obj) {
        // Both switch branches run the same steps, so the kind passed to the constructor does not
        // change the outcome.
        int kind = this.kind;
        e.a_2 activityResult = (e.a_2) obj;
        switch (kind) {
            case 0:
                {
                    activityResult.getClass();
                    Intent intent = activityResult.X;
                    // An event is added only when C equals -1 and X holds a non-null Intent. Any
                    // other result, including one with no Intent, is ignored and the method just
                    // returns.
                    if (activityResult.C == -1 && intent != null) {
                        CalendarEvent newEvent = EventIntents.parseSerializedEvent(intent);
                        AddEntriesDescriptor addEntriesDescriptor = EventIntents.parseAddEntriesDescriptor(intent);
                        this.target.addEventForSourceEvent(newEvent, addEntriesDescriptor);
                    }
                    return;
                }
            default:
                {
                    activityResult.getClass();
                    Intent intent = activityResult.X;
                    if (activityResult.C == -1 && intent != null) {
                        CalendarEvent newEvent = EventIntents.parseSerializedEvent(intent);
                        AddEntriesDescriptor addEntriesDescriptor = EventIntents.parseAddEntriesDescriptor(intent);
                        this.target.addEventForSourceEvent(newEvent, addEntriesDescriptor);
                    }
                    return;
                }
        }
    }
}
