// Stand-in for Kotlin's Function1 under its shortened name; its invoke hands on to the shortened f(), and it is the app's Callback too.
package ze;

public interface l_2 extends functions.Callback, me.a_2 {
    Object f(Object p);

    @Override
    default Object invoke(Object p) {
        return f(p);
    }
}
