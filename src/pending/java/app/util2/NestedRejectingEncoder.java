/*
 * Encoder whose encode always throws. Loading the class registers a marker map built by chaining
 * marker 1 with tag 2 and then with tag 3.
 */
package app.util2;

import app.concurrent.StringJoiner;
import app.grocery.ui.GroceryHelpers;
import encoding.ThrowingCallback;
import app.concurrent.SignatureEncoder;

public final class NestedRejectingEncoder implements ThrowingCallback {
    public static final NestedRejectingEncoder INSTANCE = new NestedRejectingEncoder();

    @Override
    public void encode(Object o, Object o2) {
        // Every call throws the failure built from o, whatever is passed.
        throw GroceryHelpers.classCastFailure(o);
    }

    // Registers the chained field marker maps when the class is loaded.
    static {
        SignatureEncoder.register(StringJoiner.markerMap(Errors.class, StringJoiner.chainMarker(StringJoiner.markerMap(Errors.class, StringJoiner.chainMarker(StringJoiner.markerMap(Errors.class, new Marker(1)), 2)), 3)));
    }
}
