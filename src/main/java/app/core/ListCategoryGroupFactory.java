package app.core;

import app.util2.ModelAdapter;

/**
 * The kind posted when the list category groups table changes; ListCategoryGroupCache drops its
 * groups on it. One shared instance.
 */
public final class ListCategoryGroupFactory extends ModelAdapter {
    public static final ListCategoryGroupFactory instance = new ListCategoryGroupFactory();
}
