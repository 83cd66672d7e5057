/*
 * Registers a chain with SignatureEncoder when the class is initialized: five rules on Errors,
 * built inside out from Marker(1) with chain steps 2 through 5. reject always throws whatever
 * GroceryHelpers.classCastFailure builds from its first argument.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;
import common.StringJoiner;

public final class ChainRegistrarDepth2 implements ThrowingCallback {
    /**
     * Reading INSTANCE first initializes the class, which runs the registration.
     */
    public static final ChainRegistrarDepth2 INSTANCE = new ChainRegistrarDepth2();

    static {
        SignatureEncoder.register(
                StringJoiner.rule(Errors.class,
                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                        new Marker(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void reject(Object firstArg, Object secondArg) {
        throw GroceryHelpers.classCastFailure(firstArg);
    }
}
