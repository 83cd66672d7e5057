// Kotlin's AdaptedFunctionReference (a function reference adapted to another signature) as the app's code names it.
package runtime;

public abstract class AdaptedFunctionReference extends af.j_2 {
    /** The receiver the reference is bound to. */
    public final Object owner;

    public AdaptedFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        super(arity, receiver, owner, name, signature, flags, extra);
        this.owner = receiver;
    }
}
