// Stand-in for Kotlin's ArrayIterator (kotlin.jvm.internal.ArrayIterator) under its shortened name; the app's ObjectIterator is the same thing.
package af;

public class b_2<T> extends iterators.ObjectIterator {
    public b_2(T[] array) {
        super(array);
    }
}
