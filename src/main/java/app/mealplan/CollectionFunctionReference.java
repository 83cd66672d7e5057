// Kotlin's function reference (a compiled reference to a named function) as the app's code names it: it calls that function.
package app.mealplan;

/** The last argument is the decompiled class's case number; the name and signature say what to call. */
public final class CollectionFunctionReference extends af.j_2 implements ze.l_2 {
    public CollectionFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int index) {
        super(arity, receiver, owner, name, signature, flags, extra);
    }

    @Override
    public Object invoke(Object argument) {
        return callReferenced(argument);
    }
}
