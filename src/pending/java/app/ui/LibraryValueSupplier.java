package app.ui;

import a2.DelayedRunnable;
import app.list.display.ExecutorHolder;

/**
 * Kinds of ValueSupplier that no app caller constructs, moved here unchanged and not built: kind 6 is
 * androidx lifecycle's saved-state-handles view model read (library internals under shortened names),
 * kind 3 posts DelayedRunnable kind 5 (which stands nowhere) for a ListFragment that stands nowhere.
 */
final class LibraryValueSupplier {
    final Object target;

    LibraryValueSupplier(Object target) {
        this.target = target;
    }

    public final Object a(int id) {
        Object obj = this.target;
        switch (id) {
            case 3:
                ListFragment listFragment = (ListFragment) obj;
                // Work is deferred 100 ms on ExecutorHolder.monitor instead of running inside this
                // callback.
                ExecutorHolder.monitor.postDelayed(new DelayedRunnable(listFragment, 5), 100L);
                return me.l_2.a;
            case 6:
                return androidx.lifecycle.q0_2.g((androidx.lifecycle.a1_2) obj);
            default:
                return null;
        }
    }
}
