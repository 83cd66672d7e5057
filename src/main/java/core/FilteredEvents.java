package core;

import java.util.List;

/**
 * What the meal plan search loader finds: the filter text it searched for and the matching
 * entries (EventBase) in the order they are shown.
 */
public final class FilteredEvents {
    public final String filterText;
    public final List items;

    public FilteredEvents(String filterText, List events) {
        this.filterText = filterText;
        this.items = events;
    }
}
