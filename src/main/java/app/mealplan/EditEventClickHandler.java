/*
 * Forwards a click on an event row to the adapter's onDidSelectEventListener, passing the event
 * bound at construction, then returns Unit.INSTANCE as the callback's result. Each of the three
 * mode branches does the same thing, so the mode value doesn't change behaviour.
 */
package app.mealplan;

import app.core.CalendarEvent;

import functions.Callback;

import kotlin.Unit;

import checks.Preconditions;

public final class EditEventClickHandler implements Callback {
    public final int mode;
    public final MealPlanEventListAdapter owner;
    public final CalendarEvent event;

    public EditEventClickHandler(MealPlanEventListAdapter owner, CalendarEvent event, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final Object onViewClicked(Object view) {
        switch (mode) {
            case 0 -> {
                MealPlanActionHandler listener = owner.onDidSelectEventListener;
                // If the adapter's listener hasn't been assigned yet, throwUninitializedProperty
                // is called and throw null ends the click with an exception, so the listener has
                // to be set before rows are clicked.
                if (listener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickEditEventListener");
                    throw null;
                }
                listener.invoke(event);
            }
            case 1 -> {
                MealPlanActionHandler listener = owner.onDidSelectEventListener;
                if (listener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickEditEventListener");
                    throw null;
                }
                listener.invoke(event);
            }
            default -> {
                MealPlanActionHandler listener = owner.onDidSelectEventListener;
                if (listener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickEditEventListener");
                    throw null;
                }
                listener.invoke(event);
            }
        }
        return Unit.INSTANCE;
    }
}
