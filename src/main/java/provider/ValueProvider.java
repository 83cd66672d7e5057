// Kotlin's Function0 (a value made on demand) as the app's code names it.
package provider;

import kotlin.jvm.functions.Function0;

/**
 * The decompiled implementations name their single method get, call, execute, run, compute, perform, performAction, a or invoke.
 * Each name hands on to the next, so a call under any name reaches the one an implementation
 * overrides; an implementation overrides exactly one of them.
 */
public interface ValueProvider extends Function0, me.a_2 {
    default Object get() {
        return call();
    }

    default Object call() {
        return execute();
    }

    default Object execute() {
        return run();
    }

    default Object run() {
        return compute();
    }

    default Object compute() {
        return perform();
    }

    default Object perform() {
        return performAction();
    }

    default Object performAction() {
        return a();
    }

    default Object a() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return get();
    }
}
