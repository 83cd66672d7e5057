/*
 * Encoder whose encode always throws. Loading the class registers a single marker map holding
 * marker 1.
 */
package app.util2;

import app.concurrent.StringJoiner;
import app.grocery.ui.GroceryHelpers;
import encoding.ThrowingCallback;
import app.concurrent.SignatureEncoder;

public final class RejectingEncoder implements ThrowingCallback {
    public static final RejectingEncoder INSTANCE = new RejectingEncoder();

    @Override
    public void encode(Object o, Object o2) {
        // Every call throws the failure built from o and never writes to o2.
        throw GroceryHelpers.classCastFailure(o);
    }

    // Registers the field marker map when the class is loaded.
    static {
        SignatureEncoder.register(StringJoiner.markerMap(Errors.class, new Marker(1)));
    }
}
