/*
 * Exposes a shared callback whose accept always throws, and registers a fourfold RegistryNode
 * binding with SignatureEncoder once at class load. Marker(1) sits innermost, and each outer bind
 * wraps a chain numbered 2, 3 and 4 in turn.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.functions.ThrowingCallback;
import app.grocery.ui.GroceryHelpers;
import app.util.StringJoiner;

public final class NestingRegistry1 implements ThrowingCallback {
    public static final NestingRegistry1 INSTANCE = new NestingRegistry1();

    @Override
    public void accept(Object target, Object argument) {
        // Every call throws whatever classCastFailure builds for target; argument is ignored.
        throw GroceryHelpers.classCastFailure(target);
    }

    static {
        // Registers the nested class-binding chain when the class loads.
        SignatureEncoder.register(
                StringJoiner.bind(RegistryNode.class, StringJoiner.chain(
                StringJoiner.bind(RegistryNode.class, StringJoiner.chain(
                StringJoiner.bind(RegistryNode.class, StringJoiner.chain(
                StringJoiner.bind(RegistryNode.class, new Marker(1)),
                2)), 3)), 4)));
    }
}
