package app.util;

import app.list.display.RunningTotalType;

/**
 * The companion of the app's coded enums (RunningTotalType, FolderModalMode, SettingsPage): kind
 * tells which enum it belongs to. The enums keep their own code tables; runningTotalTypeFor reads
 * a stored running total value back.
 */
public final class EnumLookup {
    public final int kind;

    public EnumLookup(int kind) {
        this.kind = kind;
    }

    /** The running total type stored as value, or null for a value no type has. */
    public static RunningTotalType runningTotalTypeFor(int value) {
        for (RunningTotalType type : RunningTotalType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
