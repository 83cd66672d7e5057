/*
 * Each instance answers a() with one of four results picked by the switching code given at
 * construction. Codes 0 to 2 read values from the owning CategoryEditFragment's n0 bundle, and any
 * other code ends the fragment's activity instead.
 */
package app.ui.lists;

import android.app.Activity;
import android.os.BaseBundle;

import logging.Logger2;
import helpers.FragmentUtils;

public final class BundleValueSupplier implements ze.a_2 {
    public final int switching;
    public final CategoryEditFragment fragment;

    public BundleValueSupplier(CategoryEditFragment categoryEditFragment, int i) {
        this.switching = i;
        this.fragment = categoryEditFragment;
    }

    @Override
    public final Object a() {
        // Only 0, 1 and 2 read bundle keys; every other value, not just 3, falls into default and
        // closes the screen.
        switch (this.switching) {
            case 0:
                BaseBundle bundle = this.fragment.n0;
                if (bundle != null) {
                    return Boolean.valueOf(bundle.getBoolean("com.lorribex.anylist.is_new_category"));
                }
                // With no bundle the problem is only logged and null is returned, so the caller
                // must cope with null where a Boolean is expected.
                Logger2.error("IS_NEW_CATEGORY_KEY must not be null");
                return null;
            case 1:
                BaseBundle bundle2 = this.fragment.n0;
                if (bundle2 != null) {
                    String[] stringArray = bundle2.getStringArray("com.lorribex.anylist.other_category_ids_in_group");
                    if (stringArray != null) {
                        return ne.h_2.j(stringArray);
                    }
                }
                // A missing bundle or missing array breaks out to the shared fallback below rather
                // than returning null.
                break;
            case 2:
                BaseBundle bundle3 = this.fragment.n0;
                if (bundle3 != null) {
                    String[] stringArray2 = bundle3.getStringArray("com.lorribex.anylist.system_category_custom_name_match_ids_in_group");
                    if (stringArray2 != null) {
                        return ne.h_2.j(stringArray2);
                    }
                }
                break;
            default:
                CategoryEditFragment categoryEditFragment = this.fragment;
                Activity activity = categoryEditFragment.S0();
                // Result code 0 is Activity.RESULT_CANCELED, so the launching screen sees the edit
                // as cancelled before the activity is finished.
                activity.setResult(0);
                FragmentUtils.finishActivity(categoryEditFragment);
                return me.l_2.a;
        }
        // Reached only from cases 1 and 2 when their bundle or string array is absent.
        return ne.r_2.C;
    }
}
