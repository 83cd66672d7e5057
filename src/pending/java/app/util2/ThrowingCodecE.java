/*
 * Singleton callback whose accept never returns normally: it throws the exception
 * GroceryHelpers.exceptionFor builds from its first argument.
 */
package app.util2;

import app.callback.ThrowingCallback;
import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import app.text.StringJoiner;

public final class ThrowingCodecE implements ThrowingCallback {

    public static final ThrowingCodecE INSTANCE = new ThrowingCodecE();

    static {
        // Class loading encodes a single StringJoiner pairing EventMessage with ArgHolder(1) and
        // discards the result.
        SignatureEncoder.encode(StringJoiner.of(EventMessage.class, new ArgHolder(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw GroceryHelpers.exceptionFor(obj);
    }
}
