// Kotlin's Function1 (a function of one argument) as the app's code names it.
package functions;

import kotlin.jvm.functions.Function1;

/**
 * The decompiled implementations name their single method invoke, apply, call, handle, dispatch,
 * onViewClicked or onTextChanged. Each name hands on to the next, so a call under any name reaches
 * the one an implementation overrides; an implementation overrides exactly one of them.
 */
public interface Callback extends Function1, me.a_2 {
    @Override
    default Object invoke(Object value) {
        return apply(value);
    }

    default Object apply(Object value) {
        return call(value);
    }

    default Object call(Object value) {
        return handle(value);
    }

    default Object handle(Object value) {
        return dispatch(value);
    }

    default Object dispatch(Object value) {
        return onViewClicked(value);
    }

    default Object onViewClicked(Object value) {
        return onTextChanged(value);
    }

    default Object onTextChanged(Object value) {
        return invoke(value);
    }
}
