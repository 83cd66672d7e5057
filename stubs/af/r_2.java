// Stand-in for Kotlin's Ref.ObjectRef (a mutable box a lambda writes into) under its shortened name; the app's ResultHolder is the same thing, so the box's one field is ResultHolder's value.
package af;

public class r_2<T> extends runtime.ResultHolder<T> {
}
