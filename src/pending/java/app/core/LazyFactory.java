package app.core;

import kotlin.jvm.functions.Function0;

import notification.NotificationController;

/**
 * Makes a lazily created value, chosen by kind: 15 is the timers' notification controller.
 */
public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 15:
                return new NotificationController(TimerManager.context);
            default:
                throw new IllegalArgumentException("no lazy value of kind " + kind);
        }
    }
}
