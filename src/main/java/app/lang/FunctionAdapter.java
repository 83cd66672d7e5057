// Kotlin's FunctionAdapter (a SAM adapter that tells the function it wraps) as the app's code names it.
package app.lang;

/** functionDelegate is the app's name of getFunctionDelegate; each hands on to the other's implementation. */
public interface FunctionAdapter extends kotlin.jvm.internal.FunctionAdapter {
    kotlin.Function functionDelegate();

    @Override
    default kotlin.Function getFunctionDelegate() {
        return functionDelegate();
    }
}
