/*
 * Declares a single abstract lookup that maps a name and a list of values to a list.
 */
package app.util2;

import java.util.List;

public abstract class ListLookup {
    public abstract List lookup(String name, List values);
}
