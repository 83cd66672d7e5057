/*
 * Supplies one value read from the store-picker fragment's arguments, and the mode picks which.
 * Mode 0 returns the list ID string, and any other mode returns the original selected store IDs as
 * a set. If the bundle or the key is missing, it logs an error and returns null instead of
 * throwing.
 */
package app.ui.lists;

import android.os.BaseBundle;

import collections.ArrayUtils;
import app.inject.Supplier;
import logging.Logger2;

public final class ArgumentSupplier2 implements Supplier {
    @Override
    public final Object get() {
        // Every mode other than 0 takes the store-ID branch, so mode 1 and mode 5 behave the same.
        switch (this.mode) {
            case 0: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String listID = arguments.getString("com.lorribex.anylist.list_id");
                    if (listID != null) {
                        return listID;
                    }
                }
                Logger2.logError("listID must not be null");
                return null;
            }
            default: {
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    String[] storeIDs = arguments.getStringArray("com.lorribex.anylist.original_selected_store_ids");
                    if (storeIDs != null) {
                        return ArrayUtils.toSet(storeIDs);
                    }
                }
                Logger2.logError("originalSelectedStoreIDs must not be null");
                return null;
            }
        }
    }

    public ArgumentSupplier2(StorePickerFragment2 storePickerFragment2, int mode) {
        this.mode = mode;
        this.fragment = storePickerFragment2;
    }

    public final int mode;
    public final StorePickerFragment2 fragment;
}
