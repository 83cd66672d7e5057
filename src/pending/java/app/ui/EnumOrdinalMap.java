/*
 * Table indexed by UserStatus ordinal that gives switch case numbers: ordinal 2 maps to 1, ordinal
 * 1 to 2, ordinal 0 to 3, and any other ordinal to 0.
 */
package app.ui;

import account.UserStatus;

public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$account$UserStatus;

    static {
        int[] is = new int[UserStatus.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$account$UserStatus = is;
    }
}
