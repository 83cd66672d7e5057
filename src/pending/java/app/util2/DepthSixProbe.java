/*
 * Singleton ThrowingCallback whose reject never returns normally, throwing what
 * GroceryHelpers.classCastFailure builds from the data. Loading the class passes the deepest
 * structure of this group, six wrap-and-nest layers around Errors.class, to
 * SignatureEncoder.encode.
 */
package app.util2;

import app.concurrent.SignatureEncoder;
import app.errors.ThrowingCallback;
import app.grocery.ui.GroceryHelpers;
import app.text.StringJoiner;

public final class DepthSixProbe implements ThrowingCallback {
    public static final DepthSixProbe INSTANCE = new DepthSixProbe();

    @Override
    public final void reject(Object data, Object takeToken) {
        throw GroceryHelpers.classCastFailure(data);
    }

    static {
        Class<Errors> first = Errors.class;
        Class<Errors> second = Errors.class;
        Class<Errors> third = Errors.class;
        Class<Errors> fourth = Errors.class;
        Class<Errors> fifth = Errors.class;
        Class<Errors> sixth = Errors.class;
        // This runs once at class initialization, after INSTANCE is assigned, and the six Class
        // locals all equal Errors.class while the nest levels climb from 2 to 7.
        SignatureEncoder.encode(StringJoiner.wrap(Errors.class,
                StringJoiner.nest(StringJoiner.wrap(sixth,
                StringJoiner.nest(StringJoiner.wrap(fifth,
                StringJoiner.nest(StringJoiner.wrap(fourth,
                StringJoiner.nest(StringJoiner.wrap(third,
                StringJoiner.nest(StringJoiner.wrap(second, StringJoiner.nest(StringJoiner.wrap(first, new ArgHolder(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
