package app.ui.lists;

import android.os.Bundle;

import app.inject.Supplier;
import logging.Logger2;

/**
 * The stores and filters screen's arguments, read on first use: kind 0 the list id (required),
 * kind 1 the starter list id, which is absent when the screen edits a regular list.
 */
public final class FilterValueSupplier implements Supplier {
    public final StoresAndFiltersFragment fragment;
    public final int kind;

    public FilterValueSupplier(StoresAndFiltersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Bundle arguments = fragment.getArguments();
        if (kind == 0) {
            String listId = arguments != null ? arguments.getString("com.lorribex.anylist.list_id") : null;
            if (listId == null) {
                Logger2.error("listID must not be null");
            }
            return listId;
        }
        return arguments != null ? arguments.getString("com.lorribex.anylist.associated_starter_list_id") : null;
    }
}
