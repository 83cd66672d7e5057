/*
 * Wraps a primitive set as a single ConstraintListener. wrap needs a primary entry, casts the
 * primitive of each entry in every list of the set, and then returns a new DateHeaderItem that
 * holds none of them.
 */
package app.crypto;

import app.ui.lists.PrimitiveSetData;

import primitives.PrimitiveEntry;
import primitives.PrimitiveWrapper;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class PrimitiveSetWrapper implements PrimitiveWrapper {
    public static final PrimitiveSetWrapper INSTANCE = new PrimitiveSetWrapper();

    @Override
    public final Class getPrimitiveClass() {
        return ConstraintListener.class;
    }

    @Override
    public final Class getInputPrimitiveClass() {
        return ConstraintListener.class;
    }

    @Override
    public final Object wrap(PrimitiveSetData primitives) {
        // Without a primary, wrap stops here, reports the message through a_2.t and returns null.
        if ((PrimitiveEntry) primitives.primary == null) {
            com.google.protobuf.a_2.t("no primary in primitive set");
            return null;
        }

        // every entry has to hold a ConstraintListener
        for (List<PrimitiveEntry> entries : ((ConcurrentMap<?, List<PrimitiveEntry>>) primitives.entries).values()) {
            for (PrimitiveEntry entry : entries) {
                // The cast is the check: a primitive of another type throws ClassCastException
                // here, so wrap ends before its return.
                ConstraintListener primitive = (ConstraintListener) entry.primitive;
            }
        }

        return new DateHeaderItem();
    }
}
