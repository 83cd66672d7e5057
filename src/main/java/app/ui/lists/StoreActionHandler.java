/*
 * Zero-argument callback for a StoreEditFragment, with kind picking one of four actions. Kind 0
 * cancels, kind 1 deletes the edited store, and kind 2 or any other kind reads a boolean flag from
 * the fragment's arguments bundle. Cancel and delete both dismiss the fragment and return
 * me.l_2.a. The two flag reads return null, after an error log, when the fragment has no
 * arguments.
 */
package app.ui.lists;

import android.os.BaseBundle;

import app.core.PBStoreBuilderWrapper;
import helpers.FragmentUtils;
import logging.Logger2;
import app.sync2.ShoppingListHelper;

public final class StoreActionHandler implements ze.a_2 {
    public final int kind;
    public final StoreEditFragment owner;

    public StoreActionHandler(StoreEditFragment editStoreFragment, int i) {
        this.kind = i;
        this.owner = editStoreFragment;
    }

    @Override
    public final Object a() {
        Boolean b;
        me.l_2 cancelRet;
        me.l_2 deleteRet;
        switch (this.kind) {

            // CANCEL
            case 0:
                cancelRet = cancelRet();
                return cancelRet;

            // DELETE
            case 1:
                deleteRet = deleteRet();
                return deleteRet;

            // isNewStore
            case 2:
                b = isNewStore();
                return b;

            // createsFilterForNewStore
            default:
                b = creatsFilterRet();
                return b;
        }
    }

    private me.l_2 cancelRet() {
        q2.a0_2 temp = this.owner;
        // 0 is Activity.RESULT_CANCELED, so the caller sees a cancelled edit.
        temp.S0().setResult(0);
        FragmentUtils.dismiss(temp);
        return me.l_2.a;
    }

    private me.l_2 deleteRet() {
        StoreEditFragment editStoreFragment = this.owner;
        PBStoreBuilderWrapper editedStore = editStoreFragment.mEditedStore;
        if (editedStore == null) {
            af.k_2.f("mEditedStore");
            throw null;
        }
        String identifier = editedStore.builder.getIdentifier();
        PBStoreBuilderWrapper editedStore2 = editStoreFragment.mEditedStore;
        if (editedStore2 == null) {
            af.k_2.f("mEditedStore");
            throw null;
        }
        String listID = editedStore2.builder.getListId();
        // The store is removed from its list's store filters by store identifier and list ID; no
        // activity result is set on this path.
        ShoppingListHelper.removeItemFromStoreFilters(identifier, listID);
        FragmentUtils.dismiss(editStoreFragment);
        return me.l_2.a;
    }

    private Boolean isNewStore() {
        BaseBundle bundle = this.owner.n0;
        Boolean boolValueOf;
        if (bundle != null) {
            // A missing key reads as false; only a missing bundle gives null.
            boolValueOf = bundle.getBoolean("com.lorribex.anylist.is_new_store");
        } else {
            Logger2.error("IS_NEW_STORE_KEY must not be null");
            boolValueOf = null;
        }

        return boolValueOf;
    }

    private Boolean creatsFilterRet() {
        BaseBundle bundle = this.owner.n0;
        Boolean boolValueOf;
        if (bundle != null) {
            // Same rule as isNewStore: false for an absent key, null only when there is no bundle.
            boolValueOf = bundle.getBoolean("com.lorribex.anylist.creates_filter_for_new_store");
        } else {
            Logger2.error("CREATES_FILTER_FOR_NEW_STORE_KEY must not be null");
            boolValueOf = null;
        }
        return boolValueOf;
    }
}
