package app.mealplan;

import app.recycler.BaseRowAdapter;

/**
 * An action of the meal plan entry item editor (EditCalendarEventItemFragment); kind 2, run when
 * the "empty name" alert is dismissed, puts the focus back into the name row.
 */
public final class EventItemActions implements ze.a_2 {
    public final EditCalendarEventItemFragment fragment;
    public final int kind;

    public EventItemActions(EditCalendarEventItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object a() {
        BaseRowAdapter.focusRow(fragment.itemAdapter, "TitleRow");
        return me.l_2.a;
    }
}
