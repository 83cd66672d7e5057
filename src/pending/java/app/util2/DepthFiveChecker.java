/*
 * Provides one shared callback whose check refuses every item by throwing what
 * GroceryHelpers.classCastFailure builds for it. Loading the class runs SignatureEncoder.encode
 * once on a nested EventMessage wrapping.
 */
package app.util2;

import callbacks.ThrowingCallback;
import app.concurrent.SignatureEncoder;
import types.StringJoiner;
import app.grocery.ui.GroceryHelpers;

public final class DepthFiveChecker implements ThrowingCallback {
    public static final DepthFiveChecker INSTANCE = new DepthFiveChecker();

    // Результат не используется
    static {
        // The wrapping is built inside out: ArgHolder(1) is wrapped first, then each nest call
        // adds a level numbered 2, 3, 4 and 5.
        SignatureEncoder.encode(StringJoiner.wrap(EventMessage.class,
                StringJoiner.nest(StringJoiner.wrap(EventMessage.class,
                        StringJoiner.nest(StringJoiner.wrap(EventMessage.class,
                                StringJoiner.nest(StringJoiner.wrap(EventMessage.class,
                                        StringJoiner.nest(StringJoiner.wrap(EventMessage.class,
                                                new ArgHolder(1)), 2)), 3)), 4)), 5)));
    }

    /**
     * The second argument is ignored, and check never returns normally.
     */
    @Override
    public void check(Object item, Object backStackEntryId) {
        throw GroceryHelpers.classCastFailure(item);
    }
}
