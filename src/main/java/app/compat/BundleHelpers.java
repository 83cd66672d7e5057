package app.compat;

import android.os.Bundle;
import app.mealplan.GroupingMode;

/** Typed Bundle reads for API 33 and later. */
public final class BundleHelpers {

    private BundleHelpers() {
    }

    public static GroupingMode getGroupingMode(Bundle bundle) {
        return bundle.getSerializable("com.lorribex.anylist.ingredient_grouping", GroupingMode.class);
    }
}
