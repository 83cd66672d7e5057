/*
 * Supplier for a ListSettingsFragment whose a() either reads the parent folder id from the
 * fragment's arguments or dismisses the fragment, depending on the constructor's int.
 */
package app.ui.lists;

import android.os.BaseBundle;

import helpers.FragmentUtils;
import logging.Logger2;
import me.l_2;

import ze.a_2;

public final class ParentFolderIdSupplier implements a_2 {
    public final int supplyId;
    public final ListSettingsFragment owner;

    public ParentFolderIdSupplier(ListSettingsFragment loaderSource, int i) {
        this.supplyId = i;
        this.owner = loaderSource;
    }

    @Override
    public final Object a() {
        String string;
        switch (this.supplyId) {
            case 0:
                BaseBundle bundle = this.owner.n0;
                // A missing bundle or key is reported as an error and yields null rather than
                // throwing.
                if (bundle == null || (string = bundle.getString("com.lorribex.anylist.parent_folder_id")) == null) {
                    Logger2.reportError("parentFolderID must not be null");
                    return null;
                } else {
                    return string;
                }
            default:
                // Any id other than 0 dismisses the owner and returns l_2.a.
                FragmentUtils.dismiss(this.owner);
                return l_2.a;
        }
    }
}
