/*
 * Holds three static int tables, each filled once when the class is first initialised and sized to
 * its enum's value count. Slots left unset stay 0, which matches no case.
 */
package app.ui.lists;

import pcov.proto.Model;

// Lookup tables from enum ordinals to switch case labels.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$pcov$proto$Model$ShoppingList$ListItemSortOrder;
    public static final int[] $SwitchMap$ui$OptionType;
    public static final int[] $SwitchMap$ui$ModeType;

    static {
        int[] is = new int[Model.ShoppingList.ListItemSortOrder.values().length];
        try {
            // Alphabetical is the only sort order given a case; every other sort order maps to 0.
            is[Model.ShoppingList.ListItemSortOrder.Alphabetical.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pcov$proto$Model$ShoppingList$ListItemSortOrder = is;
        int[] is1 = new int[OptionType.values().length];
        try {
            // These slots are set by fixed ordinal (OptionType index 4 to 1, index 3 to 2), so
            // reordering the enum changes which values match.
            is1[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[3] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$OptionType = is1;
        int[] is2 = new int[ModeType.values().length];
        try {
            is2[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$ModeType = is2;
    }
}
