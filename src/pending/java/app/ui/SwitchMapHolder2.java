/*
 * Maps EntryState ordinals to case numbers: 1 to 1, 2 to 2, 0 to 3, and any other to 0; each store
 * has its own NoSuchFieldError catch.
 */
package app.ui;

import app.model.EntryState;

public abstract class SwitchMapHolder2 {
    public static final int[] $SwitchMap$app$model$EntryState;

    static {
        int[] is = new int[EntryState.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$EntryState = is;
    }
}
