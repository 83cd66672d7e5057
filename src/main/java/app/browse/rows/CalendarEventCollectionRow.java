/*
 * Row model for a collection of calendar events shown as one browse row, carrying layout options
 * and three callbacks. Its identifier is built from the collection's identifier. isContentEqual
 * lets list diffing skip a rebind only when the collection identifier and name match, the events
 * match in order by CalendarEvent.isSameEvent, and the options and callbacks are equal.
 */
package app.browse.rows;

import app.core.CalendarEvent;
import app.core.ListItemEntry;

import functions.ActionFunction;
import functions.Callback;

import java.util.List;

import app.mealplan.MealPlanActionHandler;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

import text.StringJoiner;

import app.ui.ActionDispatcher;

public final class CalendarEventCollectionRow implements ListItem {
    public static final int viewType = RowTypeRegistry.nextViewType++;
    /**
     * Instance copy of the static view type, which is drawn once from the shared counter at class
     * initialization.
     */
    public final int typeId = viewType;
    public final String identifier;
    public final ListItemEntry collection;
    public final int columns;
    public final boolean compact;
    public final int style;
    public final Callback onEventClick;
    public final ActionFunction menuListener;
    public final Callback onShowMoreListener;

    public CalendarEventCollectionRow(ListItemEntry collection, int columns, boolean compact, int style, MealPlanActionHandler onEventClick, ActionDispatcher menuListener, MealPlanActionHandler onShowMoreListener) {
        // The three listeners must be non-null, or getClass throws NullPointerException. A null
        // collection fails when its identifier is read a few lines below.
        onEventClick.getClass();
        menuListener.getClass();
        onShowMoreListener.getClass();
        this.collection = collection;
        this.columns = columns;
        this.compact = compact;
        this.style = style;
        this.onEventClick = onEventClick;
        this.menuListener = menuListener;
        this.onShowMoreListener = onShowMoreListener;
        this.identifier = StringJoiner.join("CalendarEventCollectionRow-", collection.identifier);
    }

    @Override
    public int getViewType() {
        return typeId;
    }

    @Override
    public boolean isContentEqual(ListItem item) {
        item.getClass();
        if (!(item instanceof CalendarEventCollectionRow)) {
            return false;
        }
        ListItemEntry c1 = this.collection;
        ListItemEntry c2 = ((CalendarEventCollectionRow) item).collection;
        // Rows for different collections are never equal, and c1.name must be non-null for the
        // equals call.
        if (Preconditions.areEqual(c1.identifier, c2.identifier)) {
            if (!c1.name.equals(c2.name)) {
                return false;
            }
            List items1 = c1.items;
            List items2 = c2.items;
            // Lists of different sizes fall through to the final false.
            if (items1.size() == items2.size()) {
                int index = 0;
                for (Object o : items1) {
                    int i = index + 1;
                    CalendarEvent e1 = (CalendarEvent) o;
                    CalendarEvent e2 = (CalendarEvent) items2.get(index);
                    // Pairs are compared by position. With three events each, a mismatch at index
                    // 1 returns false without checking index 2.
                    if (CalendarEvent.isSameEvent(e1, e2, 6)) {
                        index = i;
                    } else {
                        return false;
                    }
                }

                CalendarEventCollectionRow other = (CalendarEventCollectionRow) item;
                // Listeners are compared with Preconditions.areEqual, so a row rebuilt with
                // different listener objects can count as changed even when its events are the
                // same.
                if (columns != other.columns || compact != other.compact || style != other.style || !Preconditions.areEqual(onEventClick, other.onEventClick) || !Preconditions.areEqual(menuListener, other.menuListener)
                        || !Preconditions.areEqual(onShowMoreListener, other.onShowMoreListener)) {
                    return false;
                }
                return ListItem.super.isContentEqual(item);
            }
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }
}
