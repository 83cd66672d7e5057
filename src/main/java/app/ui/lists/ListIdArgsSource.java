/*
 * Each instance returns one value chosen by caseId: the list id, the active category group id, or
 * the original category assignments map. A missing bundle or value is logged and yields null
 * instead of throwing. The default branch returns Unit.
 */
package app.ui.lists;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger2;
import app.util.BundleUtil;
import helpers.FragmentUtils;

import java.util.HashMap;

/**
 * Supplies arguments for CategoryAssignmentFragment. The default case instead cancels the screen.
 */
public final class ListIdArgsSource implements Function0 {
    public final int caseId;
    public final CategoryAssignmentFragment owner;

    public ListIdArgsSource(CategoryAssignmentFragment listArgsHost, int i) {
        this.caseId = i;
        this.owner = listArgsHost;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.caseId) {
            case 0:
                Bundle bundle = this.owner.getArguments();
                if (bundle != null) {
                    String string = bundle.getString("com.lorribex.anylist.list_id");
                    if (string != null) {
                        return string;
                    }
                }
                Logger2.error("listID must not be null");
                return null;
            case 1:
                Bundle bundle2 = this.owner.getArguments();
                if (bundle2 != null) {
                    String string2 = bundle2.getString("com.lorribex.anylist.active_category_group_id");
                    if (string2 != null) {
                        return string2;
                    }
                }
                Logger2.error("activeCategoryGroupID must not be null");
                return null;
            case 2:
                Bundle bundle3 = this.owner.getArguments();
                if (bundle3 != null) {
                    // The map comes back through BundleUtil.getSerializable with HashMap as the
                    // expected class; a null result falls through to the logged error.
                    HashMap hashMap = (HashMap) BundleUtil.getSerializable(bundle3, "com.lorribex.anylist.original_category_assignments", HashMap.class);
                    if (hashMap != null) {
                        return hashMap;
                    }
                }
                Logger2.error("activeCategoryGroupID must not be null");
                return null;
            default:
                CategoryAssignmentFragment listArgsHost = this.owner;
                // 0 is Activity.RESULT_CANCELED, so the caller receives a cancel before the screen
                // finishes.
                listArgsHost.requireActivity().setResult(0);
                FragmentUtils.finish(listArgsHost);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
