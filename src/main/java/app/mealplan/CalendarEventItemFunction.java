/*
 * Wraps a bound method reference as a one-argument function: invoke casts its argument to a
 * calendar event list item, passes it to the receiving fragment's toggleEventListItem, and returns
 * Unit so callers get no value.
 */
package app.mealplan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pcov.proto.Model;

import runtime.BoundFunctionReference;

public final class CalendarEventItemFunction extends BoundFunctionReference implements Function1 {

    public CalendarEventItemFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int otherFlags2) {
        super(arity, receiver, owner, name, signature, flags, otherFlags2);
    }

    @Override
    public final Object invoke(Object item) {
        Model.PBCalendarEventListItem listItem = (Model.PBCalendarEventListItem) item;
        ((MealPlanNoteDetailFragment) this.receiver).toggleEventListItem(listItem);
        return Unit.INSTANCE;
    }
}
