package app.core;

import kotlin.jvm.functions.Function0;

import notification.NotificationController;

import app.tasks.MarkdownBuilder;

import com.lorribex.anylist.AnyListApp;

/**
 * Makes a lazily created value, chosen by kind: 10 is the shared markdown renderer, 15 the timers'
 * notification controller.
 */
public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 10:
                return new MarkdownBuilder(AnyListApp.instance).build();
            case 15:
                return new NotificationController(TimerManager.context);
            default:
                throw new IllegalArgumentException("no lazy value of kind " + kind);
        }
    }
}
