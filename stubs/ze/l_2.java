// Stand-in for Kotlin's Function1 under its shortened name; it is the app's Callback, and its f is one more name of invoke.
package ze;

public interface l_2 extends functions.Callback {
    default Object f(Object value) {
        return invoke(value);
    }

    @Override
    default Object onTextChanged(Object value) {
        return f(value);
    }
}
