// Stand-in for Kotlin's FunctionReference (a bound reference to a named function) under its shortened name.
package af;

import kotlin.jvm.internal.FunctionReference;

public abstract class d_2 extends FunctionReference implements me.a_2 {
    /** The receiver the reference is bound to. */
    public final Object X;

    public d_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.X = receiver;
    }
}
