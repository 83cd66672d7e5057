/*
 * Registers a chain with SignatureEncoder when the class is initialized: twelve rules on Errors,
 * built inside out from Marker(1) with chain steps 2 through 12. reject always throws whatever
 * GroceryHelpers.classCastFailure builds from its first argument.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;
import common.StringJoiner;

public final class ChainRegistrarDepth5 implements ThrowingCallback {
    /**
     * Reading INSTANCE first initializes the class, so the registration below runs once, after
     * this field is set.
     */
    public static final ChainRegistrarDepth5 INSTANCE = new ChainRegistrarDepth5();

    static {
        // Read the nesting from the inside out. rule(Errors, Marker(1)) is the innermost link and
        // chainStep(..., 2) wraps it. The next rule wraps that step, and so on, until the
        // outermost rule wraps step 12; that outermost rule is what gets registered.
        SignatureEncoder.register(
                StringJoiner.rule(Errors.class,
                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                                                                new Marker(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
    }

    @Override
    public final void reject(Object firstArg, Object secondArg) {
        throw GroceryHelpers.classCastFailure(firstArg);
    }
}
