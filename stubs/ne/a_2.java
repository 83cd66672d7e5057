// Stand-in for Kotlin's AbstractCollection (kotlin.collections) under its shortened name.
package ne;

public abstract class a_2<E> extends java.util.AbstractCollection<E> {
}
