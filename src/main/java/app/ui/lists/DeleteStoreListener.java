package app.ui.lists;

import android.os.Bundle;

import app.inject.Supplier;
import helpers.FragmentUtils;
import kotlin.Unit;
import logging.Logger2;

/**
 * The store editor's deferred values and actions, chosen by kind: 0 discards the edits and closes
 * the editor, 2 reads whether the store is a new one, 3 reads whether a filter is made for the new
 * store (which is when the editor offers to include items without a store).
 */
public final class DeleteStoreListener implements Supplier {
    public final StoreEditFragment fragment;
    public final int kind;

    public DeleteStoreListener(StoreEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Result code 0 tells the opener that nothing was saved.
                fragment.requireActivity().setResult(0);
                FragmentUtils.dismiss(fragment);
                return Unit.INSTANCE;
            case 2: {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return Boolean.valueOf(arguments.getBoolean("com.lorribex.anylist.is_new_store"));
                }
                Logger2.error("IS_NEW_STORE_KEY must not be null");
                return null;
            }
            default: {
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return Boolean.valueOf(arguments.getBoolean("com.lorribex.anylist.creates_filter_for_new_store"));
                }
                Logger2.error("CREATES_FILTER_FOR_NEW_STORE_KEY must not be null");
                return null;
            }
        }
    }
}
