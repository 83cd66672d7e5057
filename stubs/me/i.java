// Stand-in for Kotlin's SynchronizedLazyImpl (the value of `by lazy`) under its shortened name; the app's LazyValue is the same thing.
package me;

import kotlin.jvm.functions.Function0;

public final class i extends lazy.LazyValue {
    public i(Function0 initializer) {
        super(initializer);
    }
}
