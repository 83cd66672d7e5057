package app.core;

import java.util.List;

/**
 * Holds a name, a type and a list of columns, all fixed at construction.
 */
public final class ListItemEntry {
    public final String name;
    public final String type;
    public final List columns;

    public ListItemEntry(
            String name,
            String type,
            List columns) {
        super();
        this.name = name;
        this.type = type;
        this.columns = columns;
    }
}
