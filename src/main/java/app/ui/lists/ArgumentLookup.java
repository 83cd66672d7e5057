/*
 * Serves as a no-argument callback bound to a BulkStorePickerFragment, with the kind given at
 * construction choosing what a() does. Kind 0 calls setResult(0) on the host's S0() and dismisses
 * the fragment. Kinds 1 and 2 read the list ID and the originally selected store IDs from the
 * host's n0 bundle, and any other kind reads the mixed-state store IDs.
 */
package app.ui.lists;

import android.os.BaseBundle;

import logging.Logger2;
import helpers.FragmentUtils;

public final class ArgumentLookup implements ze.a_2 {
    public final BulkStorePickerFragment host;
    /**
     * Only 0, 1 and 2 have their own branch in a(); every other value, including negatives, takes
     * the mixed-state store IDs branch.
     */
    public final int kind;


    public ArgumentLookup(BulkStorePickerFragment bulkStorePickerFragment, int i) {
        this.kind = i;
        this.host = bulkStorePickerFragment;
    }

    @Override // ze.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                BulkStorePickerFragment bulkStorePickerFragment = this.host;
                bulkStorePickerFragment.S0().setResult(0);
                FragmentUtils.dismiss(bulkStorePickerFragment);
                return me.l_2.a;
            case 1:
                BaseBundle bundle = this.host.n0;
                // A null bundle and an absent key end the same way: the error is logged and null
                // is returned rather than thrown, so callers must handle null.
                if (bundle != null) {
                    String string = bundle.getString("com.lorribex.anylist.list_id");
                    if (string != null) {
                        return string;
                    }
                }
                Logger2.error("listID must not be null");
                return null;
            case 2:
                BaseBundle bundle2 = this.host.n0;
                if (bundle2 != null) {
                    String[] stringArray = bundle2.getStringArray("com.lorribex.anylist.original_selected_store_ids");
                    if (stringArray != null) {
                        return ne.h_2.l(stringArray);
                    }
                }
                Logger2.error("originalSelectedStoreIDs must not be null");
                return null;
            default:
                BaseBundle bundle3 = this.host.n0;
                if (bundle3 != null) {
                    String[] stringArray2 = bundle3.getStringArray("com.lorribex.anylist.original_mixed_state_store_ids");
                    if (stringArray2 != null) {
                        return ne.h_2.l(stringArray2);
                    }
                }
                Logger2.error("originalMixedStateStoreIDs must not be null");
                return null;
        }
    }
}
