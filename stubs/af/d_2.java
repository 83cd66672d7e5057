// Stand-in for Kotlin's FunctionReference (a bound reference to a named function) under its shortened name.
package af;

import java.util.Objects;

/**
 * Two references are equal when they name the same function of the same owner and are bound to
 * the same receiver, as Kotlin's are. The real FunctionReference is not the base here: its generic
 * supertypes clash with the raw function interfaces that the app's subclasses implement.
 */
public abstract class d_2 implements me.a_2 {
    /** The receiver the reference is bound to. */
    public final Object X;
    private final Class ownerClass;
    private final String name;
    private final String signature;
    private final int arity;
    private final int flags;

    public d_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.X = receiver;
        this.ownerClass = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    /** The number of parameters of the referenced function. */
    public int getArity() {
        return arity;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof d_2)) {
            return false;
        }
        d_2 reference = (d_2) other;
        return Objects.equals(ownerClass, reference.ownerClass) && Objects.equals(name, reference.name)
                && Objects.equals(signature, reference.signature) && flags == reference.flags
                && Objects.equals(X, reference.X);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(ownerClass) * 31 + Objects.hashCode(name)) * 31 + Objects.hashCode(signature);
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
