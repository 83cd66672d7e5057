/*
 * Singleton callback whose accept never returns normally: it throws the exception
 * GroceryHelpers.exceptionFor builds from the first argument and ignores the second.
 */
package app.util2;

import app.callback.ThrowingCallback;
import app.concurrent.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import app.text.StringJoiner;

public final class ThrowingCodecA implements ThrowingCallback {

    public static final ThrowingCodecA INSTANCE = new ThrowingCodecA();

    static {
        // Class loading runs SignatureEncoder.encode on a three-level nested StringJoiner
        // structure of EventMessage and ArgHolder and discards the result.
        Class<EventMessage> cls = EventMessage.class;
        SignatureEncoder.encode(StringJoiner.of(cls, StringJoiner.then(StringJoiner.of(cls, StringJoiner.then(StringJoiner.of(cls, new ArgHolder(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw GroceryHelpers.exceptionFor(obj);
    }
}
