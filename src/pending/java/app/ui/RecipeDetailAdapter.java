/*
 * Runs one of two behaviours chosen by mode. Mode 0 records in a shared holder that it ran and
 * forwards a Boolean and an info object to an optional action. Any other mode compares two event
 * list items, using an order map and a fallback comparator, and returns a boxed int in Comparator
 * style.
 */
package app.ui;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;

import pcov.proto.Model;

public final class RecipeDetailAdapter implements functions.ActionFunction {
    public final int mode;
    public final Serializable payload;
    public final Object extra;

    public RecipeDetailAdapter(Serializable serializable, Object extra, int mode) {
        this.mode = mode;
        this.payload = serializable;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The holder is set to true even when there is no action to call. A non-Boolean
                // first argument or a null argument fails here.
                runtime.BooleanHolder invoked = (runtime.BooleanHolder) this.payload;
                functions.ActionFunction action = (functions.ActionFunction) this.extra;
                Boolean dismissing = (Boolean) obj;
                dismissing.getClass();
                Object info = obj2;
                info.getClass();
                invoked.value = true;
                if (action != null) {
                    action.invoke(dismissing, info);
                }
                return app.recipe.ui.UnitValue.INSTANCE;
            default:
                // Rows with children come first, then higher list order, then later dates and event types.
                LinkedHashMap categoryOrderForList = (LinkedHashMap) this.payload;
                Comparator fallbackSort = (Comparator) this.extra;
                model.EventListItem item = (model.EventListItem) obj;
                model.EventListItem item1 = (model.EventListItem) obj2;
                item.getClass();
                item1.getClass();
                model.CalendarEventEntry event = item.event;
                model.CalendarEventEntry event1 = item1.event;
                boolean empty = item.getChildren().isEmpty();
                boolean empty1 = item1.getChildren().isEmpty();
                if (!empty && empty1) {
                    return -1;
                }
                if (empty && !empty1) {
                    return 1;
                }
                String key = event.getOrderKey();
                Model.PBCalendarEvent proto = event.proto;
                Integer order = (Integer) categoryOrderForList.get(key);
                // Keys missing from the map rank 0. Example: with a map holding only one key at 2,
                // an item with that key sorts before an unmapped one, giving -1.
                int rank = order != null ? order.intValue() : 0;
                String key1 = event1.getOrderKey();
                Model.PBCalendarEvent proto1 = event1.proto;
                Integer order1 = (Integer) categoryOrderForList.get(key1);
                int rank1 = order1 != null ? order1.intValue() : 0;
                if (rank < rank1) {
                    return 1;
                }
                if (rank > rank1) {
                    return -1;
                }
                String date1 = event.getDateText();
                String date2 = event1.getDateText();
                // If only the first item is undated, its type decides: 1 or 3 puts it first (-1),
                // and any other type puts it after (1).
                if (date1.length() == 0 && date2.length() > 0) {
                    int eventType = proto.getEventType();
                    return (eventType != 1 && eventType != 3) ? 1 : -1;
                }
                // The mirror case: if only the second item is undated, type 1 or 3 puts that
                // undated item first (1), and any other type gives -1.
                if (date1.length() > 0 && date2.length() == 0) {
                    int eventType = proto1.getEventType();
                    return eventType == 1 || eventType == 3 ? 1 : -1;
                }
                // When both are undated, type 3 sorts ahead of everything, then type 1. Other type
                // pairs fall through to the text comparison.
                if (date1.length() == 0 && date2.length() == 0) {
                    int eventType = proto.getEventType();
                    int eventType1 = proto1.getEventType();
                    if (eventType == 3 && eventType1 != 3) {
                        return -1;
                    }
                    if (eventType != 3 && eventType1 == 3) {
                        return 1;
                    }
                    if (eventType == 1 && eventType1 != 1) {
                        return -1;
                    }
                    if (eventType != 1 && eventType1 == 1) {
                        return 1;
                    }
                }
                // Negating compareTo sorts the date text in descending string order. Example: "b"
                // against "a" gives 1 and becomes -1, so "b" sorts first.
                int compareTo = date1.compareTo(date2) * (-1);
                if (compareTo != 0) {
                    return compareTo;
                }
                // Ties on every rule above are settled by the fallback comparator on the two
                // events.
                return fallbackSort.compare(event, event1);
        }
    }
}
