/*
 * Provides one shared callback whose check refuses every item by throwing what
 * GroceryHelpers.classCastFailure builds for it. Loading the class runs SignatureEncoder.encode
 * once on a nested wrapping.
 */
package app.util2;

import callbacks.ThrowingCallback;
import app.concurrent.SignatureEncoder;
import types.StringJoiner;
import app.grocery.ui.GroceryHelpers;

public final class DepthThreeCheckerC implements ThrowingCallback {
    public static final DepthThreeCheckerC INSTANCE = new DepthThreeCheckerC();

    // Результат не используется
    static {
        // The wrapping is built inside out: ArgHolder(1) is wrapped first, then nest adds levels 2
        // and 3.
        SignatureEncoder.encode(StringJoiner.wrap(EventMessage.class,
                StringJoiner.nest(StringJoiner.wrap(EventMessage.class,
                        StringJoiner.nest(StringJoiner.wrap(EventMessage.class,
                                new ArgHolder(1)), 2)), 3)));
    }

    /**
     * The second argument is ignored; check never returns normally.
     */
    @Override
    public void check(Object item, Object backStackEntryId) {
        throw GroceryHelpers.classCastFailure(item);
    }
}
