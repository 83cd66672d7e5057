// Stand-in for Kotlin's FunctionReferenceImpl (the base of a compiled function reference) under its shortened name.
package af;

public abstract class j_2 extends d_2 {
    /** The last argument is the compiler's extra marker; only the first six describe the reference. */
    public j_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
