package app.recipe.ui;

import screens.FragmentLifecycleObserver;
import screens.ObservedFragment;
import kotlin.Unit;

/**
 * The kind of DispatchTask that the decompiler merged in from androidx Fragment (a fragment's
 * lifecycle observer, kind 4), moved unchanged. Nothing in the app creates it, so it stays out.
 */
public final class LibraryDispatchTask {
    public final int kind;
    public final Object target;

    public LibraryDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public Object run() {
        switch (kind) {
case 4: {
    Object receiver = this.target;
    androidx.lifecycle.LifecycleOwner owner = (ObservedFragment)receiver;
    owner.getLifecycle().addObserver(new FragmentLifecycleObserver(owner, 0));
    return Unit.INSTANCE;
}
default:
    return null;
        }
    }
}
