// The app's comparators that the decompiler put under a shortened name in the Bugsnag package; kind picks what is compared.
package com.bugsnag.android;

import app.core.Label;
import app.core.ListItem;

import java.util.Comparator;

public final class b1_2 implements Comparator<Object> {
    /** 6: list items by their manual order; 7: calendar labels by their order. */
    public final int kind;

    public b1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 6:
                return Integer.compare(((ListItem) lhs).item.getManualSortIndex(), ((ListItem) rhs).item.getManualSortIndex());
            case 7:
                return Integer.compare(((Label) lhs).proto.getSortIndex(), ((Label) rhs).proto.getSortIndex());
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
