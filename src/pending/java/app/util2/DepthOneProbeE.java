/*
 * Singleton ThrowingCallback whose reject always throws the failure
 * GroceryHelpers.classCastFailure builds. Class initialization encodes Errors.class wrapped
 * directly around ArgHolder(1), with no nest level.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.errors.ThrowingCallback;
import app.grocery.ui.GroceryHelpers;
import app.text.StringJoiner;

public final class DepthOneProbeE implements ThrowingCallback {
    public static final DepthOneProbeE INSTANCE = new DepthOneProbeE();

    @Override
    public final void reject(Object data, Object takeToken) {
        throw GroceryHelpers.classCastFailure(data);
    }

    static {
        SignatureEncoder.encode(StringJoiner.wrap(Errors.class, new ArgHolder(1)));
    }
}
