/*
 * Singleton ThrowingCallback whose reject always throws the failure from
 * GroceryHelpers.classCastFailure. Class initialization, after INSTANCE is set, encodes
 * Errors.class wrapped around a single nest at level 2.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.errors.ThrowingCallback;
import app.grocery.ui.GroceryHelpers;
import app.text.StringJoiner;

public final class DepthOneProbeA implements ThrowingCallback {
    public static final DepthOneProbeA INSTANCE = new DepthOneProbeA();

    @Override
    public final void reject(Object data, Object takeToken) {
        throw GroceryHelpers.classCastFailure(data);
    }

    static {
        Class<Errors> first = Errors.class;
        SignatureEncoder.encode(StringJoiner.wrap(Errors.class, StringJoiner.nest(StringJoiner.wrap(first, new ArgHolder(1)), 2)));
    }
}
