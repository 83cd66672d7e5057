/*
 * Lists settings pages, each with an integer code, and builds byCode when the class loads so a
 * code can be turned back into its page.
 */
package app.ui.lists;

import app.util.EnumLookup;

import java.util.LinkedHashMap;

public enum SettingsPage {
    ALL_SETTINGS(0),
    EDIT_NAME_AND_ICON(1);
    
    public static final EnumLookup Companion = new EnumLookup(6);
    public static final LinkedHashMap byCode;
    public final int code;

    static {
        SettingsPage[] enumArrValues = values();
        // Capacity comes from ne.w_2, with a floor of 16. Entries go in declaration order, so key
        // 1 maps to EDIT_NAME_AND_ICON.
        int capacity = ne.w_2.c(enumArrValues.length);
        int i = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(i);
        for (SettingsPage page : enumArrValues) {
            map.put(page.code, page);
        }
        byCode = map;
    }

    SettingsPage(int i) {
        this.code = i;
    }
}
