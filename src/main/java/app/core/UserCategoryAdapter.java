package app.core;

import app.util2.ModelAdapter;

/**
 * The kind posted when the user categories table changes; ListCacheInvalidator drops its cache on
 * it. One shared instance.
 */
public final class UserCategoryAdapter extends ModelAdapter {
    public static final UserCategoryAdapter INSTANCE = new UserCategoryAdapter();
}
