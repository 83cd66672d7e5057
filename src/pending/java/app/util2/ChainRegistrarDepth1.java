/*
 * Registers a chain with SignatureEncoder when the class is initialized: three rules on Errors,
 * built inside out from Marker(1) with chain steps 2 and 3. reject always throws whatever
 * GroceryHelpers.classCastFailure builds from its first argument.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import callbacks.ThrowingCallback;
import common.StringJoiner;

public final class ChainRegistrarDepth1 implements ThrowingCallback {
    public static final ChainRegistrarDepth1 INSTANCE = new ChainRegistrarDepth1();

    static {
        SignatureEncoder.register(
                StringJoiner.rule(Errors.class,
                        StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                StringJoiner.chainStep(StringJoiner.rule(Errors.class,
                                        new Marker(1)), 2)), 3)));
    }

    @Override
    public final void reject(Object firstArg, Object secondArg) {
        throw GroceryHelpers.classCastFailure(firstArg);
    }
}
