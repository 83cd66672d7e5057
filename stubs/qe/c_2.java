// Stand-in for Kotlin's Continuation (kotlin.coroutines.Continuation) under its shortened name.
package qe;

public interface c_2<T> extends kotlin.coroutines.Continuation<T> {
}
