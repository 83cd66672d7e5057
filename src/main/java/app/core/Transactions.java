package app.core;

import app.inject.Supplier;
import kotlin.jvm.functions.Function0;

/**
 * Runs a change to the model tables in one database transaction (TagSearchHelper's), so that it
 * applies whole or not at all; with notifyChanges the tables it touched tell their observers
 * afterwards. Callers reach it under several names.
 */
public final class Transactions {
    /** How many transactions this thread's callers have open through here. */
    public static int state;

    private Transactions() {
    }

    public static void run(boolean notifyChanges, Function0<?> task) {
        Supplier block = task instanceof Supplier ? (Supplier) task : new Supplier() {
            @Override
            public Object invoke() {
                return task.invoke();
            }
        };
        state++;
        try {
            TagSearchHelper.runInTransaction(notifyChanges, block);
        } finally {
            state--;
        }
    }

    public static void runInTransaction(boolean notifyChanges, Function0<?> task) {
        run(notifyChanges, task);
    }

    public static void perform(boolean notifyChanges, Function0<?> task) {
        run(notifyChanges, task);
    }

    public static void executeAsTransaction(boolean notifyChanges, Function0<?> task) {
        run(notifyChanges, task);
    }
}
