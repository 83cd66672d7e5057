package app.list.display;

import app.util.EnumLookup;

/**
 * Which items a list's running total adds up. value is the number stored in the list settings.
 */
public enum RunningTotalType {
    None(0),
    AllItems(1),
    RemainingItems(2),
    CrossedOffItems(3);

    public static final EnumLookup Companion = new EnumLookup(0);

    public final int value;

    RunningTotalType(int value) {
        this.value = value;
    }
}
