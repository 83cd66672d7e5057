/*
 * Builds a table indexed by Mode ordinal that holds 3 for ordinal 0, 1 for ordinal 1 and 2 for
 * ordinal 2, leaving 0 for any other ordinal.
 */
package app.ui;

import app.model.Mode;

// Maps enum ordinals to the case labels of a switch.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$model$Mode;

    static {
        int[] iArr = new int[Mode.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[0] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$app$model$Mode = iArr;
    }
}
