// Stand-in for Google Maps' UiSettings (shortened name; Maps is not served): X is its settings delegate.
package hb;

public final class c_2 {
    public final Object X;

    public c_2(j7.c_2 delegate) {
        this.X = delegate;
    }
}
