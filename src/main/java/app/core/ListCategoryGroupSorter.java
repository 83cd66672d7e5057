package app.core;

import app.util2.ModelSchema;

/**
 * The kind posted when the list category groups did change; the screens that show groups reload
 * on it. One shared instance.
 */
public final class ListCategoryGroupSorter extends ModelSchema {
    public static final ListCategoryGroupSorter instance = new ListCategoryGroupSorter();
}
