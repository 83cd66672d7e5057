package app.ui;

import app.inject.Supplier;
import app.recipe.ui.UnitValue;
import app.list.display.ExecutorHolder;

/**
 * kind 0 posts ClearTextRunnable kind 1 and any other kind posts kind 0, each after 100 ms on the main
 * scheduler.
 */
public final class DelayedAction implements Supplier {
    public final int kind;
    public final SignInFragment host;

    public DelayedAction(SignInFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ExecutorHolder.main.postDelayed(new ClearTextRunnable(host, 1), 100L);
                break;
            default:
                ExecutorHolder.main.postDelayed(new ClearTextRunnable(host, 0), 100L);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
