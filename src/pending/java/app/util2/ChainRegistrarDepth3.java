/*
 * Registers a chain with SignatureEncoder when the class is initialized: seven rules on Errors,
 * built inside out from Marker(1) with chain steps 2 through 7. reject always throws whatever
 * GroceryHelpers.classCastFailure builds from its first argument.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;
import common.StringJoiner;

public final class ChainRegistrarDepth3 implements ThrowingCallback {
    /**
     * Reading INSTANCE first initializes the class, so the registration below runs once, after
     * this field is set.
     */
    public static final ChainRegistrarDepth3 INSTANCE = new ChainRegistrarDepth3();

    static {
        SignatureEncoder.register(
                StringJoiner.rule(Errors.class,
                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                                                        new Marker(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    /**
     * It never returns normally.
     */
    @Override
    public final void reject(Object firstArg, Object secondArg) {
        throw GroceryHelpers.classCastFailure(firstArg);
    }
}
