package app.core;

import java.util.Objects;

/**
 * A calendar event as a key for the same meal on any date: two keys are equal when
 * CalendarEvent.isSameEvent matches their events with the date left out.
 */
public final class ItemKey {
    public final CalendarEvent event;

    public ItemKey(CalendarEvent event) {
        this.event = event;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemKey && CalendarEvent.isSameEvent(this.event, ((ItemKey) other).event, 1);
    }

    @Override
    public int hashCode() {
        // Only fields that the match compares, so equal keys hash alike.
        return Objects.hash(this.event.getRecipeId(), this.event.getTitle(), this.event.getDetails());
    }
}
