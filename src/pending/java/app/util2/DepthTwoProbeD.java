/*
 * Singleton ThrowingCallback whose reject never returns normally, throwing what
 * GroceryHelpers.classCastFailure builds. Loading the class encodes two wrap layers around
 * Errors.class.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.errors.ThrowingCallback;
import app.grocery.ui.GroceryHelpers;
import app.text.StringJoiner;

public final class DepthTwoProbeD implements ThrowingCallback {
    public static final DepthTwoProbeD INSTANCE = new DepthTwoProbeD();

    @Override
    public final void reject(Object data, Object takeToken) {
        throw GroceryHelpers.classCastFailure(data);
    }

    static {
        Class<Errors> first = Errors.class;
        Class<Errors> second = Errors.class;
        // This runs once, after INSTANCE is assigned, and nothing from the call is stored, with
        // nest levels 2 and 3.
        SignatureEncoder.encode(StringJoiner.wrap(Errors.class, StringJoiner.nest(StringJoiner.wrap(second, StringJoiner.nest(StringJoiner.wrap(first, new ArgHolder(1)), 2)), 3)));
    }

}
