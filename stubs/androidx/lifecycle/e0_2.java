// Stands for androidx.lifecycle.Observer (shortened name): the app's observers implement b(value).
package androidx.lifecycle;

public interface e0_2 extends Observer<Object> {
    void b(Object value);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
