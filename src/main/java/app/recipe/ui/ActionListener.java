// Kotlin's function reference (a compiled reference to a named function) as the app's code names it: it calls that function.
package app.recipe.ui;

/** The last argument is the decompiled class's case number; the name and signature say what to call. */
public final class ActionListener extends af.j_2 implements app.inject.Supplier, ze.a_2 {
    public ActionListener(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int index) {
        super(arity, receiver, owner, name, signature, flags, extra);
    }

    @Override
    public Object invoke() {
        return callReferenced();
    }

    @Override
    public Object a() {
        return callReferenced();
    }
}
