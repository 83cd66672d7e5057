// Kotlin's FunctionReferenceImpl (the base of a compiled function reference) as the app's code names it.
package intrinsics;

public abstract class FunctionReferenceBase extends af.j_2 {
    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags, extra);
    }
}
