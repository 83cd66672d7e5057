package app.ui.lists;

import android.os.Bundle;

import app.inject.Supplier;
import logging.Logger2;

/**
 * Reads the category picker's arguments: kind 0 the category group id, which must be given, and
 * kind 1 the item's original category id, which may be missing (several items at once).
 */
public final class CategoryIdProvider implements Supplier {
    public final CategorizeItemFragment fragment;
    public final int kind;

    public CategoryIdProvider(CategorizeItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Bundle arguments = fragment.getArguments();
        if (kind == 0) {
            String categoryGroupId = arguments != null ? arguments.getString("com.lorribex.anylist.category_group_id") : null;
            if (categoryGroupId == null) {
                Logger2.error("CATEGORY_GROUP_ID_KEY must not be null");
            }
            return categoryGroupId;
        }
        return arguments != null ? arguments.getString("com.lorribex.anylist.original_category_id") : null;
    }
}
