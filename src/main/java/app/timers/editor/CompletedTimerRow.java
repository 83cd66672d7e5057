/*
 * Recycler row for a finished timer that holds its alert data, whether it is selected, and its
 * TimerState. The identifier comes from the timer id with a fixed prefix. isContentEqual compares
 * every alert field it reads, the selection and the state.
 */
package app.timers.editor;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import text.StringJoiner;

public final class CompletedTimerRow implements ListItem
{
    public final TimerState actions;

    public final TimerAlertItem timer;

    public final boolean selected;

    public final String identifier;

    public final int viewType;

    public CompletedTimerRow(TimerAlertItem timer, boolean selected, TimerState actions)
    {
        this.timer = timer;
        this.selected = selected;
        this.actions = actions;
        this.identifier = StringJoiner.join(timer.timerId, "completed_timer_");
        this.viewType = VIEW_TYPE;
    }

    @Override
    public final String getIdentifier()
    {
        return this.identifier;
    }

    @Override
    public final int getViewType()
    {
        return this.viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem other)
    {
        other.getClass();
        // Two rows match only if both are CompletedTimerRow and their timer id, name, recipe id,
        // step number, event id, selection and state all agree. The strings are compared
        // null-safely.
        return other instanceof CompletedTimerRow
                && this.timer.timerId == ((CompletedTimerRow)other).timer.timerId
                && Intrinsics.areEqual(this.timer.displayName, (
                        (CompletedTimerRow)other).timer.displayName)
                && Intrinsics.areEqual(this.timer.recipeId, (
                        (CompletedTimerRow)other).timer.recipeId)
                && this.timer.stepNumber == ((CompletedTimerRow)other).timer.stepNumber
                && Intrinsics.areEqual(this.timer.eventId, (
                        (CompletedTimerRow)other).timer.eventId)
                && this.selected == ((CompletedTimerRow)other).selected
                && this.actions.equals(((CompletedTimerRow)other).actions);
    }

    /**
     * Drawn from the shared counter when the class is initialized, so it cannot equal another view
     * type taken from that counter.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
}
