package app.core;

import app.util2.ModelAdapter;

/**
 * The kind posted when the list categories table changes, so the caches kept over it are
 * dropped; one shared instance.
 */
public final class ListCategoryMapper extends ModelAdapter {
    public static final ListCategoryMapper INSTANCE = new ListCategoryMapper();
}
