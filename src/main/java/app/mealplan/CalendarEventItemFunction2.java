/*
 * Wraps one method of a note detail fragment as a one-argument ze.l_2 callback. The superclass
 * constructor receives the bound fragment with the method's name and signature, and f performs the
 * call.
 */
package app.mealplan;

import pcov.proto.Model;

/**
 * Calls through to the bound MealPlanNoteDetailFragment's removeEventListItem when invoked with a
 * PBCalendarEventListItem.
 */
public final class CalendarEventItemFunction2 extends af.j_2 implements ze.l_2 {

    public CalendarEventItemFunction2(int argCount,
                                      Object bound,
                                      Class owner,
                                      String name,
                                      String sig,
                                      int arity,
                                      int flags) {
        // All arguments go unchanged to af.j_2, which holds the bound object read as X in f.
        super(argCount, bound, owner, name, sig, arity, flags);
    }

    @Override
    public final Object f(Object value) {
        // Any other argument type fails this cast with a ClassCastException.
        Model.PBCalendarEventListItem listItem = (Model.PBCalendarEventListItem) value;
        ((MealPlanNoteDetailFragment) this.X).removeEventListItem(listItem);
        // The result is the same constant whatever the removal does.
        return me.l_2.a;
    }
}
