/*
 * Exposes a shared callback whose accept always throws, and registers a threefold RegistryNode
 * binding with SignatureEncoder at class load: Marker(1) innermost, then chains numbered 2 and 3.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.functions.ThrowingCallback;
import app.grocery.ui.GroceryHelpers;
import app.util.StringJoiner;

public final class NestingRegistry6 implements ThrowingCallback {
    public static final NestingRegistry6 INSTANCE = new NestingRegistry6();

    /**
     * Every call throws whatever classCastFailure builds for target; argument is ignored.
     */
    @Override
    public void accept(Object target, Object argument) {throw GroceryHelpers.classCastFailure(target);}

    static {
        // Registers the nested class-binding chain when the class loads.
        SignatureEncoder.register(
                StringJoiner.bind(RegistryNode.class, StringJoiner.chain(
                StringJoiner.bind(RegistryNode.class, StringJoiner.chain(
                StringJoiner.bind(RegistryNode.class, new Marker(1)),
                2)), 3)));
    }
}
