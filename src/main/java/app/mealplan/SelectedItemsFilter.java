/*
 * A calendar day decorator that adds a ColorDotsSpan, built from the items list, to each day that
 * ListUtils.contains finds in excludedItems. Days not found there stay undecorated.
 */
package app.mealplan;

import calendar.DayViewFacade;
import calendar.CalendarDay;
import calendar.DayViewDecorator;
import collections.ListUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class SelectedItemsFilter implements DayViewDecorator {
    public final Collection excludedItems;
    public final List items;

    public SelectedItemsFilter(List items, Set excludedItems) {
        this.items = items;
        this.excludedItems = excludedItems;
    }

    @Override
    public final void decorate(DayViewFacade spanBuilder) {
        spanBuilder.addSpan(new ColorDotsSpan(this.items));
    }

    @Override
    public final boolean shouldDecorate(CalendarDay item) {
        return ListUtils.contains(this.excludedItems, item);
    }
}
