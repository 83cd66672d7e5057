package app.ui;

import app.inject.Supplier;
import app.recipe.ui.UnitValue;
import app.scheduling.Schedulers;

/**
 * kind 0 posts DelayedTask kind 1 and any other kind posts kind 0, each after 100 ms on the main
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
                Schedulers.main.postDelayed(new DelayedTask(host, 1), 100L);
                break;
            default:
                Schedulers.main.postDelayed(new DelayedTask(host, 0), 100L);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
