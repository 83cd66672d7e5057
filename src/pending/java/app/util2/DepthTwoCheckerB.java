/*
 * Provides one shared callback whose check refuses every item by throwing what
 * GroceryHelpers.classCastFailure builds for it. Loading the class runs SignatureEncoder.encode
 * once on a two-level wrapping.
 */
package app.util2;

import callbacks.ThrowingCallback;
import app.concurrent.SignatureEncoder;
import types.StringJoiner;
import app.grocery.ui.GroceryHelpers;

public final class DepthTwoCheckerB implements ThrowingCallback {
    public static final DepthTwoCheckerB INSTANCE = new DepthTwoCheckerB();

    // Результат не используется
    static {
        // A single nest call adds level 2 around the inner wrap of ArgHolder(1).
        SignatureEncoder.encode(StringJoiner.wrap(EventMessage.class,
                StringJoiner.nest(StringJoiner.wrap(EventMessage.class,
                        new ArgHolder(1)), 2)));
    }

    @Override
    public void check(Object item, Object backStackEntryId) {
        throw GroceryHelpers.classCastFailure(item);
    }
}
