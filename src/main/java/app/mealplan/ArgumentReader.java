/*
 * Reads one launch argument of a SelectDatesDialogFragment on demand. argumentId 0 returns whether
 * multiple dates may be selected, and any other id returns the result request key.
 */
package app.mealplan;

import android.os.BaseBundle;

import app.inject.Supplier;
import logging.Logger2;

public final class ArgumentReader implements Supplier {

    public final int argumentId;
    public final SelectDatesDialogFragment fragment;

    public ArgumentReader(SelectDatesDialogFragment selectDatesDialogFragment, int argumentId) {
        this.argumentId = argumentId;
        this.fragment = selectDatesDialogFragment;
    }

    @Override
    public final Object get() {
        switch (this.argumentId) {
            case 0:
                SelectDatesDialogFragment selectDatesDialogFragment = this.fragment;
                BaseBundle bundle = selectDatesDialogFragment.n0;
                if (bundle != null) {
                    // If n0 is null, single selection is assumed.
                    return Boolean.valueOf(bundle.getBoolean("com.lorribex.anylist.allows_multiple_selection"));
                }
                return Boolean.FALSE;
            default:
                SelectDatesDialogFragment selectDatesDialogFragment2 = this.fragment;
                BaseBundle bundle2 = selectDatesDialogFragment2.n0;
                if (bundle2 != null) {
                    String string = bundle2.getString("com.lorribex.anylist.select_date_result_request_key");
                    if (string != null) {
                        return string;
                    }
                }
                // If n0 is null or the key is absent, an error is reported and null is returned.
                Logger2.reportError("RESULT_REQUEST_KEY_KEY must not be null");
                return null;
        }
    }
}
