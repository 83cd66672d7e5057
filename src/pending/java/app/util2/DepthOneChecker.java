/*
 * Provides one shared callback whose check refuses every item by throwing what
 * GroceryHelpers.classCastFailure builds for it. Loading the class encodes a single EventMessage
 * wrapping.
 */
package app.util2;

import callbacks.ThrowingCallback;
import app.concurrent.SignatureEncoder;
import types.StringJoiner;
import app.grocery.ui.GroceryHelpers;

public final class DepthOneChecker implements ThrowingCallback {
    public static final DepthOneChecker INSTANCE = new DepthOneChecker();

    // Результат не используется
    static {
        // Only one wrap around ArgHolder(1) is made, with no nest calls.
        SignatureEncoder.encode(StringJoiner.wrap(EventMessage.class,
                new ArgHolder(1)));
    }

    @Override
    public void check(Object item, Object backStackEntryId) {
        throw GroceryHelpers.classCastFailure(item);
    }
}
