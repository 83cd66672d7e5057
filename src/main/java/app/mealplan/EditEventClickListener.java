/*
 * Callback that hands its captured calendar event to the adapter's entryClickListener each time it
 * is invoked, then returns Unit. The listener is read from the adapter at call time, so one
 * assigned after this object is built is still used; a null listener goes to Preconditions.fail.
 * Every dispatchingMode value, including unlisted ones, runs the same steps.
 */
package app.mealplan;

import app.ui.lists.CalendarAction;
import app.core.CalendarEvent;
import functions.Callback;
import checks.Preconditions;
import kotlin.Unit;

public final class EditEventClickListener implements Callback {
    /**
     * Stored and switched on, but each branch performs the identical forward.
     */
    public final int dispatchingMode;
    public final AddEntriesAdapter adapter;
    public final CalendarEvent event;

    public EditEventClickListener(AddEntriesAdapter adapter, CalendarEvent calendarEvent, int dispatchingMode) {
        this.dispatchingMode = dispatchingMode;
        this.adapter = adapter;
        this.event = calendarEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.dispatchingMode) {
            case 0: {
                CalendarAction calendarAction = this.adapter.entryClickListener;
                if (calendarAction == null) {
                    Preconditions.fail("onDidClickEditEventListener");
                    throw null;
                }
                calendarAction.invoke(this.event);
                break;
            }
            case 1: {
                CalendarAction calendarAction2 = this.adapter.entryClickListener;
                if (calendarAction2 == null) {
                    Preconditions.fail("onDidClickEditEventListener");
                    throw null;
                }
                calendarAction2.invoke(this.event);
                break;
            }
            case 2: {
                CalendarAction calendarAction3 = this.adapter.entryClickListener;
                if (calendarAction3 == null) {
                    Preconditions.fail("onDidClickEditEventListener");
                    throw null;
                }
                calendarAction3.invoke(this.event);
                break;
            }
            default: {
                CalendarAction calendarAction4 = this.adapter.entryClickListener;
                if (calendarAction4 == null) {
                    Preconditions.fail("onDidClickEditEventListener");
                    throw null;
                }
                calendarAction4.invoke(this.event);
                break;
            }
        }
        // Unit is returned to satisfy the Callback's Object result.
        return Unit.INSTANCE;
    }
}
