package barcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.barcode.BarcodeScannerFragment;

import com.google.android.gms.internal.measurement.b5_2;

/** Builds the arguments and the intent that open the barcode scanner screen. */
public final class BarcodeScannerIntents {
    private BarcodeScannerIntents() {
    }

    /**
     * defaultMask has bit 1, 2 and 4 set for a list id, starter list id and category id that are
     * not given. With no list to add to, the scanner hands the first barcode back instead.
     */
    public static Bundle createArgs(int defaultMask, String listId, String starterListId, String categoryId) {
        Bundle args = new Bundle();
        if ((defaultMask & 1) == 0) {
            args.putString("com.lorribex.anylist.list_id", listId);
        }
        if ((defaultMask & 2) == 0) {
            args.putString("com.lorribex.anylist.starter_list_id", starterListId);
        }
        if ((defaultMask & 4) == 0) {
            args.putString("com.lorribex.anylist.category_id_for_new_items", categoryId);
        }
        boolean noList = args.getString("com.lorribex.anylist.list_id") == null
                && args.getString("com.lorribex.anylist.starter_list_id") == null;
        args.putBoolean("com.lorribex.anylist.should_return_first_barcode", noList);
        return args;
    }

    public static Intent createIntent(Context context, Bundle args) {
        return b5_2.b(context, BarcodeScannerFragment.class, args);
    }
}
