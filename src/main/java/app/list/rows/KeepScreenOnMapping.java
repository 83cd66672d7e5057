/*
 * Builds, once at class load, a table from each KeepScreenOnBehavior ordinal to a small case
 * number.
 */
package app.list.rows;

import pcov.proto.Model;

// Maps each KeepScreenOnBehavior value to the case index used when switching on it
public abstract class KeepScreenOnMapping {
    public static final int[] $SwitchMap$pcov$proto$Model$PBMobileAppSettings$KeepScreenOnBehavior;

    static {
        // Slots for unlisted constants stay 0. Each store is guarded, so a constant missing at run
        // time leaves its slot 0 instead of failing class initialization.
        int[] mapping = new int[Model.PBMobileAppSettings.KeepScreenOnBehavior.values().length];
        try {
            mapping[Model.PBMobileAppSettings.KeepScreenOnBehavior.Always.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Model.PBMobileAppSettings.KeepScreenOnBehavior.Never.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Model.PBMobileAppSettings.KeepScreenOnBehavior.WhileCooking.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pcov$proto$Model$PBMobileAppSettings$KeepScreenOnBehavior = mapping;
    }
}
