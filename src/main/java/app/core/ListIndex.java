/*
 * Shared singleton instance of ModelAdapter with no members of its own.
 */
package app.core;

import app.util2.ModelAdapter;

public final class ListIndex extends ModelAdapter {
    public static final ListIndex INSTANCE = new ListIndex();
}
