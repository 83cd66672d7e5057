package app.core;

import java.util.List;

/**
 * A collection of meal plan ideas: its identifier, its title and its items (calendar events), all
 * fixed at construction.
 */
public final class ListItemEntry {
    public final String identifier;
    public final String title;
    public final List items;
    /** The title and the items under the names some callers read them by. */
    public final String name;
    public final List events;

    public ListItemEntry(
            String identifier,
            String title,
            List items) {
        super();
        this.identifier = identifier;
        this.title = title;
        this.items = items;
        this.name = title;
        this.events = items;
    }
}
