/*
 * Reads list ids from the StoresAndFiltersFragment arguments by caseId. Case 0 requires a list id
 * and logs an error when it is missing, while the default branch returns the associated starter
 * list id.
 */
package app.ui.lists;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import logging.Logger2;

public final class StarterListIdSource implements Function0 {
    public final int caseId;
    public final StoresAndFiltersFragment owner;

    public StarterListIdSource(StoresAndFiltersFragment storesAndFiltersFragment, int i) {
        this.caseId = i;
        this.owner = storesAndFiltersFragment;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.caseId) {
            case 0:
                Bundle bundle = this.owner.getArguments();
                if (bundle != null) {
                    String string = bundle.getString("com.lorribex.anylist.list_id");
                    if (string != null) {
                        return string;
                    }
                }
                Logger2.error("LIST_ID_KEY must not be null");
                return null;
            default:
                Bundle bundle2 = this.owner.getArguments();
                if (bundle2 != null) {
                    // A missing bundle or key gives null without logging, so callers treat the
                    // starter list id as optional.
                    str = bundle2.getString("com.lorribex.anylist.associated_starter_list_id");
                } else {
                    str = null;
                }
                return str;
        }
    }
}
