// Stand-in for Kotlin's Function0 under its shortened name; its invoke hands on to the shortened a(), and it is the app's Supplier too.
package ze;

public interface a_2 extends app.inject.Supplier, me.a_2 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
